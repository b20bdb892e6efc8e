/*
 * Shows the device's MP3 tracks with checkboxes and returns the checked ones to the caller. On
 * creation it takes the earlier selection from the "result" extra, pre-checks those tracks in the
 * adapter and starts a load through LocalMusicManager. The menu text sends the adapter's current
 * selection back under the same "result" key with RESULT_OK. The list reloads when the storage
 * permission is granted and whenever MusicDownloadActivity returns.
 */
package com.dalrano.module.room.music.local

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrano.base.view.CommonEmptyView
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.room.R
import com.dalrano.module.room.music.download.MusicDownloadActivity

class MusicLocalListActivity : BaseActivity() {

    val adapter = MusicLocalListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_local_list_activity)
        // The caller must supply a MusicLocalList under "result"; without it this cast throws.
        val selectList = intent.getSerializableExtra("result") as MusicLocalList
        findViewById<ImageView>(R.id.back_view).setOnClickListener {
            finishView()
        }
        findViewById<TextView>(R.id.menuText).setOnClickListener {
            val intent = Intent()
            intent.putExtra("result", adapter.getSelectList())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<ImageView>(R.id.music_download).setOnClickListener {
            startActivityForResult(Intent(this@MusicLocalListActivity, MusicDownloadActivity::class.java), 100)
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this@MusicLocalListActivity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setEmptyView(CommonEmptyView(this@MusicLocalListActivity, 0, "没有扫描到本地音乐", resources.getColor(R.color.theme_light_color_alpha_80)))
        // Seeding the selection before loading means earlier choices show as checked once the list
        // arrives, matched by path.
        adapter.setSelectList(selectList);
        loadAllSongs()
    }

    private fun loadAllSongs() {
        // The permission is requested only when no rationale is due. The load below starts either
        // way, and a later grant triggers another load through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this@MusicLocalListActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this@MusicLocalListActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) { // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this@MusicLocalListActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
            }
        }
        LocalMusicManager.get().loadMusicList(this@MusicLocalListActivity, object : LocalMusicManager.CallBack{
            override fun loadComplete(songsList: ArrayList<LocalMusicInfo>?) {
                // Replaces the adapter's rows while its selection map stays, so checks survive a
                // reload.
                adapter.setList(songsList)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 matches the download launch; the result code is not checked, so any return
        // reloads the list.
        if (requestCode == 100) {
            loadAllSongs()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the storage permission request made in loadAllSongs.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAllSongs()
        }
    }

}
