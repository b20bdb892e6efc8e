/*
 * Builds an album editor in code: a toolbar whose save text sends the photos, in their current
 * grid order, to MyPhotoListModel.savePhotos, above a three-column grid of PhotoAdapter entries.
 * The grid starts with the logged-in user's album URLs, each wrapped in a LocalMedia whose path
 * and originalPath are the URL. Images picked through TakePhotoDialog and PicturePicker are
 * inserted at the index equal to the photo count. Entries of type 1 are photos and type 0 is the
 * add cell, and showAdapterAddView runs after each add or delete to keep one add cell while fewer
 * than MAX_PHOTO photos exist.
 */
package com.dalrano.module.main.profile.photo

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.ui.TakePhotoDialog
import com.dalrano.module.main.R
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 我的相册：已有照片和新选的照片可以拖动排序、删除，保存时上传新照片并提交整个相册
 */
class MyPhotoListActivity : BaseActivity() {

    companion object {
        /**
         * At 9 photos the add cell is removed and further picked images are dropped.
         */
        private const val MAX_PHOTO = 9
    }

    /**
     * itemType 0 是添加按钮，1 是照片
     */
    private inner class PhotoAdapter(layoutResId: Int, entities: ArrayList<PhotoDraggableEntity>?) :
        BaseQuickAdapter<PhotoDraggableEntity, BaseViewHolder>(layoutResId, entities),
        DraggableModule {
        /**
         * Each bind sets both the content and add views' visibility and replaces the listeners,
         * because a recycled holder may last have shown the other entry type.
         */
        override fun convert(helper: BaseViewHolder, item: PhotoDraggableEntity) {
            helper.setGone(R.id.photo_flag, true)
            if (item.itemType == 0) {
                helper.setGone(R.id.content_layout, true)
                helper.setGone(R.id.add_view, false)
                val addLayoutView = helper.getView<FrameLayout>(R.id.add_view)
                // 按住添加按钮时不能拖动
                addLayoutView.setOnTouchListener { _, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        // While the add cell is pressed, drag is off so a long press on it cannot
                        // start a drag; release or cancel turns drag back on.
                        draggableModule.isDragEnabled = false
                    } else if ((event?.action == MotionEvent.ACTION_UP) || (event?.action == MotionEvent.ACTION_CANCEL)) {
                        draggableModule.isDragEnabled = true
                    }
                    // Returning false lets the touch go on to the click listener set below.
                    false
                }
                addLayoutView.setOnClickListener {
                    showTakePhotoDialog()
                }
            } else {
                helper.setGone(R.id.content_layout, false)
                helper.setGone(R.id.add_view, true)
                helper.getView<CompatImageView>(R.id.image_view).load(PictureHelper.getPath(item.media) ?: "")
                helper.getView<ImageView>(R.id.delete_view).setOnClickListener {
                    // layoutPosition is read at click time rather than at bind time, so the tapped
                    // entry is removed even after drags or earlier removals moved it. The add cell
                    // is then restored if the count fell below MAX_PHOTO.
                    removeAt(helper.layoutPosition)
                    showAdapterAddView()
                }
            }
        }

        override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
            // Makes draggableModule use MyPhotoDraggableModule instead of the library's default
            // module.
            return MyPhotoDraggableModule(baseQuickAdapter)
        }
    }

    private val viewModel: MyPhotoListModel by getViewModel(MyPhotoListModel::class.java) {}

    /**
     * Starts empty; onCreate fills it with the album and the add cell.
     */
    private val adapter = PhotoAdapter(R.layout.moment_publish_edit_photo_item, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val toolbar = BToolBar(this)
        toolbar.setTitle("我的相册")
        toolbar.findViewById<View>(R.id.back)?.setOnClickListener { finishView() }
        toolbar.findViewById<TextView>(R.id.menuText)?.apply {
            text = "保存"
            visibility = View.VISIBLE
            setOnClickListener {
                // Keeps only type 1 entries, in grid order, so the add cell is never sent and a
                // drag changes the saved order.
                val list = adapter.data.filter { it.itemType == 1 }.map { it.media!! }
                viewModel.savePhotos(list)
            }
        }
        layout.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val recyclerView = RecyclerView(this)
        val padding = UIUtils.dip2px(this, 10)
        recyclerView.setPadding(padding, padding, padding, padding)
        // A height of 0 with weight 1 gives the grid all the height left under the toolbar.
        layout.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(layout)
        UIUtils.setStatusBarColor(this, true)

        // Three columns: 9 photos fill three rows, while 8 photos leave the ninth slot to the add
        // cell.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // Vibrates once when a long press starts a drag.
                VibratorUtils.vibrator()
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }
        })

        // 已有的照片用originalPath保存地址，保存时不再上传
        for (url in LoginManager.get().loginUser.album) {
            // Album URLs become photo entries in stored order. If the album holds more than
            // MAX_PHOTO entries, all are still shown and no add cell is added.
            val media = LocalMedia()
            media.path = url
            media.originalPath = url
            adapter.addData(PhotoDraggableEntity(1, media))
        }
        // Appends the add cell after the loaded photos, since none exists yet.
        showAdapterAddView()
    }

    /**
     * 照片没满时，最后保留一个添加按钮
     */
    private fun showAdapterAddView() {
        // Photos are counted by type rather than by list size because the add cell is itself an
        // entry. For example, 8 photos with no add cell appends one, 9 photos with one removes it,
        // and other cases leave the list alone.
        val photoCount = adapter.data.count { it.itemType == 1 }
        val addView = adapter.data.find { it.itemType == 0 }
        if (photoCount < MAX_PHOTO && addView == null) {
            adapter.addData(PhotoDraggableEntity(0))
        } else if (photoCount >= MAX_PHOTO && addView != null) {
            adapter.remove(addView)
        }
    }

    private fun showTakePhotoDialog() {
        TakePhotoDialog(this, object : TakePhotoDialog.CallBack {
            override fun onOpenPhotoGallery() {
                // The image picker opens only once storage permission is granted; a refusal does
                // nothing.
                CompatPermission.requestStorage(this@MyPhotoListActivity, "normal") {
                    if (it) {
                        pickImage()
                    }
                }
            }

            // The video option does nothing on this screen.
            override fun onOpenVideoGallery() {
            }
        }).show()
    }

    private fun pickImage() {
        PicturePicker.image(this, false, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.forEach {
                    // The photo count is taken again for each picked image, so picks past the cap
                    // are dropped. With 7 photos and 4 picks, the first two go in at indexes 7 and
                    // 8 and the last two are skipped.
                    val photoCount = adapter.data.count { item -> item.itemType == 1 }
                    if (photoCount < MAX_PHOTO) {
                        adapter.addData(photoCount, PhotoDraggableEntity(1, it))
                    }
                }
                // Removes the add cell if the picks brought the count to MAX_PHOTO.
                showAdapterAddView()
            }

            override fun onCancel() {
            }
        })
    }
}
