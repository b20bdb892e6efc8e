/*
 * Static helpers that set up a QQ-style emoticon keyboard: a filter for edit text, a page-set
 * adapter for the picker, and listeners that link picker cells to an EditText. getCommonAdapter
 * builds one page set. Its page factory creates an EmoticonPageView with an EmoticonsAdapter for
 * each page, and its display listener binds each cell's image and click. A cell click goes to an
 * EmoticonClickListener; the one from getCommonEmoticonClickListener inserts the emoticon's text
 * at the cursor, or sends a delete key press for the delete cell. The only shared state is the
 * public static sCommonPageSetAdapter.
 */
package sj.keyboard.emotion;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.keyboard.view.R;

import java.io.IOException;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.emotion.filter.QqFilter;
import sj.keyboard.emotion.utils.ParseDataUtils;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageLoader;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;
import sj.qqkeyboard.DefaultQQEmoticons;

public class SimpleCommonUtils {

    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        editText.addEmoticonFilter(new QqFilter());
    }

    public static EmoticonClickListener getCommonEmoticonClickListener(final EditText editText) {
        return new EmoticonClickListener() {

            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // The delete cell is handled before the null check because onBindView below
                // reports it with a null entity.
                if (isDelBtn) {
                    delClick(editText);
                } else {
                    if (o == null) {
                        return;
                    }
                    String content = null;
                    // Objects other than EmoticonEntity leave content null, so the click is
                    // ignored, as it is for an entity with empty content.
                    if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = editText.getSelectionStart();
                    Editable editable = editText.getText();
                    // The text goes in at the selection start and any selected range is not
                    // replaced.
                    editable.insert(index, content);
                }

            }
        };
    }


    /**
     * 删除按钮点击事件
     */
    public static void delClick(EditText editText) {
        // Only a key-down event is sent, which the field treats as one press of the delete key.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

    }

    public static void spannableEmoticonFilter(TextView tv_content, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The filter gets the view's font height along with the spannable and the raw string. The
        // builder it returns replaces the one created above.
        builder = QqFilter.spannableFilter(tv_content.getContext(), builder, content, EmoticonsKeyboardUtils.getFontHeight(tv_content));
        tv_content.setText(builder);
    }

    // 获取公共部分的adapter
    public static PageSetAdapter sCommonPageSetAdapter;

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener onEmoticonClickListener) {
        // A non-null sCommonPageSetAdapter is returned as it is, ignoring the context and
        // listener. Otherwise a new adapter is filled with the QQ page set.
        PageSetAdapter pageSetAdapter = sCommonPageSetAdapter;
        if (pageSetAdapter != null) {
            return pageSetAdapter;
        }

        pageSetAdapter = new PageSetAdapter();
        addXhsPageSetEntity(pageSetAdapter, context, onEmoticonClickListener);
        return pageSetAdapter;
    }

    public static void addXhsPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener onEmoticonClickListener) {
        // setLine(3) and setRow(7) give pages of 3 lines by 7 entries, and instantiateItem turns
        // getRow into the column count. The delete button goes in each page's LAST cell, and type
        // 1 is the actionType passed to the click listener.
        EmoticonPageSetEntity emoticonPageSetEntity1
                = new EmoticonPageSetEntity.Builder()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(ParseDataUtils.ParseQqData(DefaultQQEmoticons.sQqEmoticonHashMap))
                .setIPageViewInstantiateItem(getDefaultEmoticonPageViewInstantiateItem(
                        getCommonEmoticonDisplayListener(onEmoticonClickListener, 1)))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(R.drawable.icon_face_nomal)
                .build();
        pageSetAdapter.add(emoticonPageSetEntity1);
    }


    public static Object newInstance(Class clazz, Object... args)
            throws Exception {
        return newInstance(clazz, 0, args);
    }

    public static Object newInstance(Class clazz, int which, Object... args)
            throws Exception {
        // Uses the public constructor at index which, and args must match its parameters or
        // newInstance throws. getConstructors returns constructors in no fixed order, so index 0
        // is predictable only for a class with one public constructor.
        return clazz.getConstructors()[which].newInstance(args);
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> getDefaultEmoticonPageViewInstantiateItem(EmoticonDisplayListener<Object> emoticonDisplayListener) {
        // Passes a null click listener to the adapter, so clicks are handled by the display
        // listener's cell handler.
        return getEmoticonPageViewInstantiateItem(EmoticonsAdapter.class, null, emoticonDisplayListener);
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(final Class adapterClass, final EmoticonClickListener onEmoticonClickListener) {
        return getEmoticonPageViewInstantiateItem(adapterClass, onEmoticonClickListener, null);
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(final Class adapterClass, final EmoticonClickListener onEmoticonClickListener, final EmoticonDisplayListener<Object> emoticonDisplayListener) {
        return new PageViewInstantiateListener<EmoticonPageEntity>() {

            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                // The page view is built once and stored on the page entity, and later calls for
                // that page return the stored view.
                if (pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);

                    try {
                        // The adapter is created by reflection with (Context, page entity, click
                        // listener), so adapterClass needs a matching constructor and must be an
                        // EmoticonsAdapter.
                        EmoticonsAdapter adapter = (EmoticonsAdapter) newInstance(adapterClass, container.getContext(), pageEntity, onEmoticonClickListener);
                        if (emoticonDisplayListener != null) {
                            adapter.setOnDisPlayListener(emoticonDisplayListener);
                        }
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        // If creation fails, the page view is still stored and returned, but its
                        // grid has no adapter.
                        e.printStackTrace();
                    }

                }
                return pageEntity.getRootView();
            }
        };
    }


    public static EmoticonDisplayListener<Object> getCommonEmoticonDisplayListener(final EmoticonClickListener onEmoticonClickListener, final int type) {
        return new EmoticonDisplayListener<Object>() {
            @Override
            public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object object, final boolean isDelBtn) {
                final EmoticonEntity emoticonEntity = (EmoticonEntity) object;
                // A null entity is bound only for the delete cell; any other null leaves the cell
                // untouched.
                if (emoticonEntity == null && !isDelBtn) {
                    return;
                }

                viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

                if (isDelBtn) {
                    viewHolder.iv_emoticon.setImageResource(R.drawable.icon_face_del);
                } else {
                    try {
                        // A failed image load leaves only this cell without an icon, and binding
                        // continues to the click handler.
                        ImageLoader.getInstance(viewHolder.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(), viewHolder.iv_emoticon);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The click handler is set again on every bind, so a reused holder reports its
                // current entity. If onEmoticonClickListener is null, clicking the cell does
                // nothing.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onEmoticonClickListener != null) {
                            onEmoticonClickListener.onEmoticonClick(emoticonEntity, type, isDelBtn);
                        }
                    }
                });
            }
        };
    }

}
