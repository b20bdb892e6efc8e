/*
 * Shows the music player sheet: a reorderable playlist stored as a persisted MusicLocalList, plus
 * transport, mode, volume and progress controls that all drive the shared MusicPlayer.
 * onViewCreated wires every view and reads the player's current state once. It then registers
 * callBack so later player events keep the play button, the row highlight and the progress bar in
 * sync, and onDestroyView unregisters it. Any list change, whether from dragging, swiping or the
 * picker result, is written to the adapter, to the stored preference and to the player via
 * setMusicList, and updateUI refreshes the empty view. Positions and durations travel as
 * milliseconds and are divided by 1000 before formatting.
 */
package com.dalrano.module.room.music

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.dalrano.base.utils.Preference
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.music.local.LocalMusicInfo
import com.dalrano.module.room.music.local.MusicLocalList
import com.dalrano.module.room.music.local.MusicLocalListActivity
import com.dalrano.module.room.music.view.PlayPauseView

/**
 * 功能：音乐播放 diag
 */
class MusicPlayerDialog : BaseDialogFragment() {

    /**
     * True while the user drags the audio seek bar. onCurrentDuration checks it so player ticks do
     * not pull the thumb away from the finger before onStopTrackingTouch seeks.
     */
    private var trackingTouch = false

    /**
     * Created with the fragment so the listeners below can reach it; its DraggableModule supplies
     * drag and swipe on the list.
     */
    private var adapter: MusicListAdapter? = MusicListAdapter(R.layout.music_player_list_item)

    /**
     * Request code for MusicLocalListActivity. onActivityResult accepts a result only when it
     * carries this value together with RESULT_OK.
     */
    private val OPEN_MEDIA_PICKER = 100

    /**
     * Playlist kept through the Preference delegate under "local_music_list", defaulting to an
     * empty MusicLocalList; every assignment below goes through that delegate.
     */
    private var localMusicList: MusicLocalList by Preference("local_music_list", MusicLocalList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.music_player_dialog,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener { dismiss() }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // 添加歌曲 点击事件
        requireView().findViewById<ImageView>(R.id.music_add).setOnClickListener {
            val intent = Intent(context, MusicLocalListActivity::class.java)
            // The picker receives the stored list, wrapped in a new MusicLocalList, under "result"
            // and returns its choice under the same key.
            intent.putExtra("result", MusicLocalList(localMusicList.list))
            startActivityForResult(intent, OPEN_MEDIA_PICKER)
        }
        // 播放模式 -- 列表循环 单曲循环 随机播放
        requireView().findViewById<ImageView>(R.id.music_model).setOnClickListener {
            val musicMode = MusicPlayer.get().musicMode
            // Cycles 0 → 1 → 2 → 0; for example, mode 2 becomes 3 % 3 = 0. updateMusicModeUI maps
            // these values to list loop, single and random.
            var musicModel = musicMode + 1
            musicModel %= 3
            // 调整播放模式
            MusicPlayer.get().musicMode = musicModel
            // 修改ui
            updateMusicModeUI()
        }
        // 歌曲拖拽排序
        adapter?.draggableModule!!.isSwipeEnabled = true
        adapter?.draggableModule!!.isDragEnabled = true
        adapter?.draggableModule!!.setOnItemSwipeListener(itemSwipeListener)
        adapter?.draggableModule!!.setOnItemDragListener(itemDragListener)
        // 滑动方向 START、END
        adapter?.draggableModule!!.itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        adapter?.setList(localMusicList.list)
        // A row tap starts that row's track directly, whatever is currently playing.
        adapter?.setOnItemClickListener { _, _, position ->
            MusicPlayer.get().startMusic(adapter?.data!![position])
        }
        // The player gets the same list as the adapter, so previous and next follow the order
        // shown on screen.
        MusicPlayer.get().setMusicList(localMusicList.list)
        // 播放上一首歌曲 点击事件,切换歌曲
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<ImageView>(R.id.btn_backward)?.setOnClickListener {
            MusicPlayer.get().previousMusic()
        }
        // 播放下一首歌曲 点击事件,切换歌曲
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<ImageView>(R.id.btn_forward)?.setOnClickListener {
            MusicPlayer.get().nextMusic()
        }
        // 播放控制 点击事件
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<PlayPauseView>(R.id.btn_play)?.setOnClickListener {
            // With no current track, the button starts the first row, or shows a toast and returns
            // when the list is empty; otherwise it toggles between pause and resume.
            if (MusicPlayer.get().musicInfo == null) {
                if (adapter?.data?.isEmpty()!!) {
                    showToast("播放列表为空，请先添加音乐")
                    return@setOnClickListener
                }
                MusicPlayer.get().startMusic(adapter?.data?.firstOrNull())
            } else {
                if (MusicPlayer.get().isPlaying()) {
                    MusicPlayer.get().pauseMusic()
                } else {
                    MusicPlayer.get().resumeMusic()
                }
            }
        }
        // 音量添加 点击事件
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<ImageView>(R.id.music_volume_add)?.setOnClickListener {
            val volume = MusicPlayer.get().musicVolume
            // One step is a tenth of the maximum, using integer division: a max of 100 gives a
            // step of 10, so 15 becomes 25, and a max below 10 gives a step of 0. The SeekBar
            // clamps the new progress to its own range.
            val volumeUnit = MusicPlayer.get().getMusicMaxVolume() / 10
            val volume_ = volume + volumeUnit
            // SeekBar 会监听改变事件
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.volume_progress_control)?.progress = volume_
        }
        // 音量减少 点击事件
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<ImageView>(R.id.music_volume_remove)?.setOnClickListener {
            val volume = MusicPlayer.get().musicVolume
            val volumeUnit = MusicPlayer.get().getMusicMaxVolume() / 10
            // The same tenth-of-max step downward; a result below zero is clamped by the SeekBar.
            val volume_ = volume - volumeUnit
            // SeekBar 会监听改变事件
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.volume_progress_control)?.progress = volume_
        }
        // 音量控制初始化
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.volume_progress_control)?.progress = MusicPlayer.get().musicVolume
        // Disabled so the bar cannot be dragged. Volume changes only through the two buttons, and
        // their programmatic progress changes still reach VolumeSeekBarListener.
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.volume_progress_control)?.isEnabled = false
        // Attached after the initial progress is set, so restoring the player's volume on open
        // does not call adjustMusicVolume.
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.volume_progress_control)?.setOnSeekBarChangeListener(VolumeSeekBarListener())
        // 歌曲进度控制
        if (MusicPlayer.get().isPlaying()) {
            // While playing, the labels show the current position and duration; for example, 95000
            // ms of 215000 ms passes 95 and 215 seconds to getMusicTime. Otherwise everything
            // starts at zero.
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.progress_view)?.text = MusicUtils.getMusicTime(MusicPlayer.get().currentDuration / 1000)
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.duration_view)?.text = MusicUtils.getMusicTime(MusicPlayer.get().duration / 1000)
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.max = MusicPlayer.get().duration
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.progress = MusicPlayer.get().currentDuration
        } else {
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.progress_view)?.text = MusicUtils.getMusicTime(0)
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.duration_view)?.text = MusicUtils.getMusicTime(0)
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.max = 0
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.progress = 0
        }
        // Whatever the branch above chose, the bar's range and position are then taken from
        // MusicPlayer's duration and currentDuration in milliseconds.
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.max = MusicPlayer.get().duration
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.progress = MusicPlayer.get().currentDuration
        requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and programmatic updates alike, so the labels follow the thumb
            // during a drag even though player ticks are ignored then.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 当前播放进度
                requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.duration_view)?.text = MusicUtils.getMusicTime(seekBar.max / 1000)
                requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.progress_view)?.text = MusicUtils.getMusicTime(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 开始拖动
                trackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 结束拖动
                trackingTouch = false
                // 改变播放位置
                val progress = seekBar.progress
                // Seeks to the released thumb position, in the same millisecond unit as the bar's
                // max.
                MusicPlayer.get().setAudioMixingPosition(progress)
            }
        })
        // 播放列表 ui 初始化
        updateUI()
        updateMusicModeUI()
        // 更新播放控制 state
        if (MusicPlayer.get().isPlaying()) {
            // Matches the play button to the player's state when the sheet opens; later changes
            // arrive through callBack.
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<PlayPauseView>(R.id.btn_play)?.Play()
        } else {
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<PlayPauseView>(R.id.btn_play)?.Pause()
        }
        // Registered last, after every view the callback touches has been set up.
        MusicPlayer.get().addCallBack(callBack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because every callback calls requireView(), which throws once the view has been
        // destroyed.
        MusicPlayer.get().removeCallBack(callBack)
    }

    /**
     * Shows the empty text instead of the list when the adapter has no rows, then rebinds all rows
     * so the numbering and the playing highlight stay current.
     */
    private fun updateUI() {
        if (adapter?.data?.isEmpty()!!) {
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        }
        adapter?.notifyDataSetChanged()
    }

    private fun updateMusicModeUI() {
        val musicMode = MusicPlayer.get().musicMode
        // Any value other than 0 or 1 shows the random icon.
        when (musicMode) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.music_model).setImageResource(R.mipmap.music_mode_all_loop)
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.music_model).setImageResource(R.mipmap.music_mode_single)
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.music_model).setImageResource(R.mipmap.music_mode_random)
            }
        }
    }

    private val itemSwipeListener = object : OnItemSwipeListener {

        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}
        // When a swipe interaction ends, the adapter's remaining data becomes both the stored list
        // and the player's list. updateUI then switches to the empty view if no rows are left.
        override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // An empty adapter stores a fresh MusicLocalList instead of wrapping the empty data.
            if (adapter?.data!!.isNotEmpty()) {
                localMusicList = MusicLocalList(adapter?.data!!)
            } else {
                localMusicList = MusicLocalList()
            }
            MusicPlayer.get().setMusicList(localMusicList.list)
            updateUI()
        }
        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {}
        override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {}
    }

    private val itemDragListener = object : OnItemDragListener {

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // Vibrates once as a drag begins.
            VibratorUtils.vibrator()
        }
        override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}
        // After a reorder, the adapter's new order is saved and given to the player, so next and
        // previous follow the order shown.
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            if (adapter?.data!!.isNotEmpty()) {
                localMusicList = MusicLocalList(adapter?.data!!)
            } else {
                localMusicList = MusicLocalList()
            }
            MusicPlayer.get().setMusicList(localMusicList.list)
            updateUI()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled results and a null Intent leave the playlist unchanged.
        if (requestCode == OPEN_MEDIA_PICKER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Expects a MusicLocalList under "result"; the cast throws if the extra is missing
                // or of another type.
                val result = data.getSerializableExtra("result") as MusicLocalList
                // The picked list replaces the playlist rather than being appended to it.
                adapter?.setList(result.list)
                updateUI()
                localMusicList = MusicLocalList(result.list)
                // 给播放器设置 音乐列表
                MusicPlayer.get().setMusicList(result.list)
            }
        }
    }

    private val callBack = object : MusicPlayer.CallBack {
        override fun onStart(musicInfo: LocalMusicInfo?) {
            // Rebinds every row so that MusicListAdapter moves the highlight to the track that
            // just started.
            adapter?.notifyDataSetChanged()
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<PlayPauseView>(R.id.btn_play)?.Play()
        }

        override fun onCompleted(musicInfo: LocalMusicInfo?) {
        }

        override fun onStop(musicInfo: LocalMusicInfo?) {
        }

        override fun onPause(musicInfo: LocalMusicInfo?) {
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<PlayPauseView>(R.id.btn_play)?.Pause()
        }

        override fun onResume(musicInfo: LocalMusicInfo?) {
            requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<PlayPauseView>(R.id.btn_play)?.Play()
        }

        override fun onError(musicInfo: LocalMusicInfo?) {
        }

        // Player progress tick with position and duration in milliseconds, skipped while
        // trackingTouch is set so the user's drag wins. The labels use the values passed in, while
        // the bar re-reads them from MusicPlayer.
        override fun onCurrentDuration(position: Int, duration: Int) {
            if (!trackingTouch) {
                // 底部播放进度条 ui 更新
                requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.duration_view)?.text = MusicUtils.getMusicTime(duration / 1000)
                requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<TextView>(R.id.progress_view)?.text = MusicUtils.getMusicTime(position / 1000)
                requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.max = MusicPlayer.get().duration
                requireView().findViewById<View>(R.id.music_player_bottom_view)?.findViewById<SeekBar>(R.id.audio_progress_control)?.progress = MusicPlayer.get().currentDuration
            }
        }
    }
}
