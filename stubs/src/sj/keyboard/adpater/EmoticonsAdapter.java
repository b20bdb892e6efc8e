// Stand-in for XhsEmoticonsKeyboard's EmoticonsAdapter (sj.keyboard.adpater): the cells of one emoticon page, with the delete button.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.utils.imageloader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EmoticonsAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final EmoticonPageEntity mEmoticonPageEntity;
    protected final EmoticonClickListener mOnEmoticonClickListener;
    protected EmoticonDisplayListener<Object> mOnDisPlayListener;
    /** The emoticons, padded with empty cells when the delete button goes in the last cell. */
    protected final List<EmoticonEntity> mData = new ArrayList<>();
    protected int mDelBtnPosition = -1;

    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        mContext = context;
        mEmoticonPageEntity = emoticonPageEntity;
        mOnEmoticonClickListener = onEmoticonClickListener;
        mData.addAll(emoticonPageEntity.getEmoticonList());
        EmoticonPageEntity.DelBtnStatus status = emoticonPageEntity.getDelBtnStatus();
        if (status == EmoticonPageEntity.DelBtnStatus.LAST) {
            int cells = emoticonPageEntity.getLine() * emoticonPageEntity.getRow();
            while (mData.size() < cells - 1) {
                mData.add(null);
            }
            mDelBtnPosition = mData.size();
        } else if (status == EmoticonPageEntity.DelBtnStatus.FOLLOW) {
            mDelBtnPosition = mData.size();
        }
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<Object> listener) {
        mOnDisPlayListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size() + (mDelBtnPosition >= 0 ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext);
            convertView = viewHolder.rootView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The rows share the grid's height.
        int line = Math.max(1, mEmoticonPageEntity.getLine());
        // The library instead sizes each cell from a default item size, capped by a maximum height
        // ratio that setItemHeightMaxRatio can change.
        int height = parent.getHeight() > 0 ? parent.getHeight() / line
                : (int) (48 * mContext.getResources().getDisplayMetrics().density);
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        viewHolder.iv_emoticon.setImageDrawable(null);
        viewHolder.ly_root.setBackground(null);
        viewHolder.rootView.setOnClickListener(null);

        final boolean isDelBtn = position == mDelBtnPosition;
        final Object item = getItem(position);
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, item, isDelBtn);
        } else if (item != null || isDelBtn) {
            if (item != null) {
                try {
                    ImageLoader.getInstance(mContext).displayImage(((EmoticonEntity) item).getIconUri(), viewHolder.iv_emoticon);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEmoticonClickListener != null) {
                        mOnEmoticonClickListener.onEmoticonClick(item, 0, isDelBtn);
                    }
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public FrameLayout ly_root;
        public ImageView iv_emoticon;

        ViewHolder(Context context) {
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            ly_root = new FrameLayout(context);
            iv_emoticon = new ImageView(context);
            iv_emoticon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ly_root.addView(iv_emoticon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            rootView = ly_root;
        }
    }
}
