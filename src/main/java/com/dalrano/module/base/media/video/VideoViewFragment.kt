/*
 * Hosts an IjkVideoView that plays a fixed sample address as soon as its view exists, and starts,
 * pauses and releases it with the fragment lifecycle. An expand/shrink button flips the activity
 * between portrait and landscape. setVideoLayout resizes the player container for each
 * orientation, both at the first layout and on every configuration change.
 */
package com.dalrano.module.base.media.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseFragment

class VideoViewFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the layout root's own XML layout parameters are dropped.
        return inflater.inflate(R.layout.video_player_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first layout follows the current orientation.
        setVideoLayout(resources.configuration.orientation)
        requireView().findViewById<IjkVideoView>(R.id.video_view)
            .setPath("http://media.example/sample_video.mp4")
        requireView().findViewById<IjkVideoView>(R.id.video_view)
            .start()

        // Landscape goes to portrait and portrait goes to sensor-driven landscape; any other
        // reported orientation leaves the request unchanged.
        requireView().findViewById<ImageView>(R.id.expand_shrink)
            .setOnClickListener {
                val activity = getActivity()
                if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // requireView throws when the fragment has no view; the safe call only covers a missing
        // video_view id.
        requireView().findViewById<IjkVideoView>(R.id.video_view)?.start()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<IjkVideoView>(R.id.video_view)?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<IjkVideoView>(R.id.video_view)?.release()
    }

    /**
     * Runs only if the host activity handles orientation changes itself; otherwise the activity is
     * recreated and onViewCreated lays the player out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setVideoLayout(newConfig.orientation)
    }

    private fun setVideoLayout(orientation: Int) {
        // Landscape: the container fills its parent and the button shows the shrink icon.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            requireView().findViewById<FrameLayout>(R.id.video_layout).layoutParams = layoutParams

            requireView().findViewById<ImageView>(R.id.expand_shrink)?.setImageResource(R.mipmap.video_player_shrink)
        } else {
            // 16:9 player area in portrait
            val screenWidth = UIUtils.getScreenWidth(context)
            // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, truncated to 607 px.
            val videoHeight = (screenWidth * 9f / 16f).toInt()
            val layoutParams = FrameLayout.LayoutParams(
                screenWidth,
                videoHeight
            )
            requireView().findViewById<FrameLayout>(R.id.video_layout).layoutParams = layoutParams

            // Portrait shows the expand icon, matching the click handler's move to landscape.
            requireView().findViewById<ImageView>(R.id.expand_shrink)?.setImageResource(R.mipmap.video_player_expand)
        }
    }
}
