/*
 * Binds LocalMusicInfo rows to list items and records checked tracks in a map keyed by file path,
 * which outlives view recycling and list reloads. setSelectList seeds the map from an incoming
 * MusicLocalList, and getSelectList builds a new MusicLocalList from it.
 */
package com.dalrano.module.room.music.local

import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.imageloader.DisplayImageOptions
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.room.R
import com.dalrano.module.room.music.MusicUtils

import java.util.HashMap

class MusicLocalListAdapter : BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(R.layout.music_local_list_item) {

    /**
     * Keyed by path, so a track appears once however often it is checked; HashMap order gives
     * getSelectList no fixed track order.
     */
    private val selectMap = HashMap<String, LocalMusicInfo>()

    override fun convert(holder: BaseViewHolder, item: LocalMusicInfo) {
        val cover= "content://media/external/audio/media/${item.id}/albumart"
        val options = DisplayImageOptions.Builder()
            .placeholder(R.mipmap.music_default_icon)
            .build()
        ImageLoader.displayImage(context, cover,holder.getView<ImageView>(R.id.thumb_view), options)
        // Duration is in milliseconds, so it is divided down to seconds before formatting; an
        // empty formatted time leaves only the artist shown.
        var summary = MusicUtils.getMusicTime(item.duration / 1000).toString()
        if(summary.isEmpty()){
            holder.setText(R.id.summary_view,item.artist)
        }else{
            holder.setText(R.id.summary_view,(summary+" | "+item.artist))
        }
        holder.setText(R.id.name_view,item.title)
        // Clearing the listener before setting isChecked stops a recycled view's old listener from
        // adding or removing another item's path while its state is restored.
        holder.getView<CheckBox>(R.id.select_view).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.select_view).isChecked = selectMap.containsKey(item.path)
        holder.getView<CheckBox>(R.id.select_view).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                selectMap.put(item.path,item)
            }else{
                selectMap.remove(item.path)
            }
        }
    }

    fun setSelectList(list :MusicLocalList){
        list.list.forEach {
            selectMap.put(it.path,it)
        }
        // Redraws bound rows so their checkboxes reflect the seeded map.
        notifyDataSetChanged()
    }

    fun getSelectList():MusicLocalList{
        val list = mutableListOf<LocalMusicInfo>()
        selectMap.entries.forEach {
            list.add(it.value)
        }
        return MusicLocalList(list);
    }
}
