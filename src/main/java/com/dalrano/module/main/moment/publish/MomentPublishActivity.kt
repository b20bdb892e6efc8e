/*
 * Runs the screen for composing a moment: a text editor above a three-column grid of picked photos
 * or one video, which can be reordered by dragging. The grid's adapter holds entities of type 0
 * (the add cell) and type 1 (a picked media). showAdapterAddView and hideAdapterAddView keep at
 * most one add cell, and addLocalMedia inserts new media just before the last entry. Picking goes
 * from TakePhotoDialog through a storage permission request to PicturePicker, whose results feed
 * addLocalMedia. The toolbar menu sends the type-1 media and the editor text to
 * MomentPublishModel.publish, and a non-null publishMoment value ends the screen with RESULT_OK.
 */
package com.dalrano.module.main.moment.publish

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.ui.TakePhotoDialog
import com.dalrano.module.base.view.quickadapter.MomentDraggableEntity
import com.dalrano.module.base.view.quickadapter.MomentDraggableModule
import com.dalrano.module.main.R
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lantalix.proto.MomentInfo

class MomentPublishActivity : BaseActivity() {

    /**
     * Declared inner so convert can call the activity's showTakePhotoDialog and
     * showAdapterAddView; implementing DraggableModule gives it the draggableModule that
     * addDraggableModule builds.
     */
    private inner class PhotoAdapter(layoutResId: Int, entities: ArrayList<MomentDraggableEntity>?) :
        BaseQuickAdapter<MomentDraggableEntity, BaseViewHolder>(layoutResId, entities),
        DraggableModule {
        override fun convert(helper: BaseViewHolder, item: MomentDraggableEntity) {

            // item type 0 is the "add" cell, any other type holds a picked media
            when (item.itemType) {
                0 -> {
                    helper.setGone(R.id.content_layout, true)
                    helper.setGone(R.id.add_view, false)

                    val addLayoutView = helper.getView<FrameLayout>(R.id.add_view)
                    // Dragging is switched off while the add cell is pressed and back on at up or
                    // cancel, so a long press on the add cell does not start a drag of it.
                    addLayoutView.setOnTouchListener({ v, event ->
                        if (event?.action == MotionEvent.ACTION_DOWN) {
                            // disable drag event
                            draggableModule.isDragEnabled = false
                        } else if ((event?.action == MotionEvent.ACTION_UP) || (event?.action == MotionEvent.ACTION_CANCEL)) {
                            // enable drag event
                            draggableModule.isDragEnabled = true
                        }
                        // Leaving the event unconsumed lets the click listener below still fire.
                        false
                    })
                    addLayoutView.setOnClickListener {
                        showTakePhotoDialog()
                    }

                }
                else -> {
                    helper.setGone(R.id.content_layout, false)
                    helper.setGone(R.id.add_view, true)

                    val imageView = helper.getView<CompatImageView>(R.id.image_view)

                    val deleteView = helper.getView<ImageView>(R.id.delete_view)

                    val photoFlagTextView = helper.getView<TextView>(R.id.photo_flag)

                    val path = PictureHelper.getPath(item.media)
                    imageView.load(path ?: "")

                    // The size counts every entry, including the add cell: with only one entry the
                    // delete button shows just for a video, and with two or more, such as one
                    // photo plus the add cell, it always shows.
                    if (data.size <= 1) {
                        //当只有一个元素时，当前元素是否有视频
                        if (!PictureMimeType.isHasVideo(item.media?.mimeType)) {
                            deleteView.visibility = View.GONE
                        } else {
                            deleteView.visibility = View.VISIBLE
                        }
                    } else {
                        deleteView.visibility = View.VISIBLE
                    }

                    deleteView.setOnClickListener {
                        // layoutPosition is read at click time, so the removal targets the cell's
                        // current slot even after drags or earlier removals. Showing the add cell
                        // afterwards brings it back, for example after deleting a video that had
                        // hidden it.
                        removeAt(helper.layoutPosition)
                        showAdapterAddView()
                    }

                }
            }

        }

        /**
         * Supplies MomentDraggableModule as the module behind adapter.draggableModule.
         */
        override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
            return MomentDraggableModule(baseQuickAdapter)
        }
    }


    /**
     * The view model is created on first use, and the block registers the observer on
     * publishMoment against this activity as owner; only a non-null MomentInfo sets RESULT_OK and
     * closes the screen.
     */
    private val publishModel: MomentPublishModel by getViewModel(MomentPublishModel::class.java) { owner ->
        publishMoment.observe(owner, Observer<MomentInfo> { info ->
            if (info != null) {
                setResult(Activity.RESULT_OK)
                this@getViewModel.finishView()
            }
        })
    }

    /**
     * Starts empty; onCreate seeds it with the add cell.
     */
    private val adapter = PhotoAdapter(
        R.layout.moment_publish_edit_photo_item,
        ArrayList<MomentDraggableEntity>()
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_publish_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("发动态").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }

        })

        // Only type-1 entries carry media, so the add cell is filtered out before the non-null
        // assertion on media.
        findViewById<BToolBar>(R.id.toolbar).setMenuText("发布").setOnClickListener {

            val list = ArrayList<LocalMedia>()
            adapter.data.filter {
                return@filter it.itemType == 1
            }.map {
                return@map it.media!!
            }.forEach {
                list.add(it)
            }
            val content = findViewById<CommonContentEditor>(R.id.content_editor).get()?.text.toString()
            publishModel.publish(list, content)
        }

        findViewById<CommonContentEditor>(R.id.content_editor)?.get()?.setChineseLimit(200)
        findViewById<CommonContentEditor>(R.id.content_editor)?.get()?.setTextColor(resources.getColor(R.color.item_title_color))
        findViewById<CommonContentEditor>(R.id.content_editor)?.get()?.setHint("你想说的话～")
        findViewById<CommonContentEditor>(R.id.content_editor)?.get()?.setHintTextColor(resources.getColor(R.color.item_summary_color))
        // Three cells per row, so a full grid of nine media plus the add cell takes four rows.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                VibratorUtils.vibrator()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                sortPhotoList()
            }

        })



        // Seeds the add cell, so an empty grid shows only it.
        showAdapterAddView()

    }

    /**
     * Works on a copy and scans for any type-0 entry; return@forEach only skips to the next
     * element, but the flag stays set. When no add cell is found, addData appends one at the end.
     */
    private fun showAdapterAddView() {
        val datas = ArrayList<MomentDraggableEntity>(adapter.data)

        var hasAddLayout = false
        datas.forEach {
            if (it.itemType == 0) {
                hasAddLayout = true
                return@forEach
            }
        }

        if (!hasAddLayout) {
            adapter.addData(MomentDraggableEntity(0))
        }
    }

    /**
     * Removes the first type-0 entry; does nothing when there is none.
     */
    private fun hideAdapterAddView() {
        val datas = adapter.data

        val findAddLayout = datas.find {
            return@find it.itemType == 0
        } ?: return

        adapter.remove(findAddLayout)
    }


    private fun sortPhotoList() {
        val imagePath = ArrayList<MomentDraggableEntity>()
    }


    private fun showTakePhotoDialog() {
        TakePhotoDialog(
            this,
            object : TakePhotoDialog.CallBack {
                override fun onOpenPhotoGallery() {

                    // Opening the photo gallery is refused while any entry holds a video, so
                    // photos and a video are never mixed.
                    val findAddLayout = adapter.data.find {
                        return@find PictureMimeType.isHasVideo(it.media?.mimeType)
                    }

                    if (findAddLayout != null) {
                        showToast("图片和视频不能同时发布")
                        return
                    }
                    // The picker opens only when the permission is granted; a denial does nothing.
                    CompatPermission.requestStorage(this@MomentPublishActivity, "normal") {
                        if (it) {
                            pickImage()
                        }
                    }
                }

                override fun onOpenVideoGallery() {
                    //已选图片时不能再选视频（图片和视频只能发布其中一种）
                    val findAddLayout = adapter.data.find {
                        return@find PictureMimeType.isHasImage(it.media?.mimeType)
                    }

                    if (findAddLayout != null) {
                        showToast("图片和视频不能同时发布")
                        return
                    }
                    CompatPermission.requestStorage(this@MomentPublishActivity, "normal") {
                        if (it) {
                            pickVideo()
                        }
                    }
                }


            },
            "相册", "视频"
        ).show()
    }


    /**
     * Each media is inserted at size - 1, which is just before the last entry. When that entry is
     * the add cell, media stay in front of it: [add] becomes [m, add]. Inserting happens only
     * while size < 10, so with 8 media plus the add cell (size 9) one more fits and later ones are
     * dropped. A video then hides the add cell and an image restores it, so when a video is
     * followed by another media in the same result, the later entry lands before the video.
     */
    private fun addLocalMedia(result: List<LocalMedia>?) {
        if (result != null) {
            for (media in result) {
                if (adapter.data.size < 10) {
                    adapter.addData(adapter.data.size - 1, MomentDraggableEntity(1, media))
                }
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    hideAdapterAddView()
                } else {
                    showAdapterAddView()
                }
            }
        }


    }

    /**
     * Picked images go to addLocalMedia; cancelling leaves the grid unchanged.
     */
    fun pickImage() {
        PicturePicker.image(
            this,
            false,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    addLocalMedia(result)
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * Picked videos go to addLocalMedia; cancelling leaves the grid unchanged.
     */
    public fun pickVideo() {
        PicturePicker.video(
            this,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    addLocalMedia(result)
                }

                override fun onCancel() {

                }

            })
    }

}
