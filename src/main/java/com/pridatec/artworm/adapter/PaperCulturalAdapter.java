/*
 * Feeds a two-level ExpandableListView from a list of PaperCulturalInfo groups, each holding its
 * children in getChildNode. Group rows show the name and an arrow that reflects the expanded
 * state, and child rows show the name and a check icon driven by each child's checked flag.
 * Tapping a child name reports the group and child to the OnChildClickListener, then makes that
 * child the only checked one in its group and redraws the list. Rows are recycled through
 * GroupHolder and ChildHolder, which are kept in each row's tag.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.PaperCulturalInfo;

import java.util.List;

public class PaperCulturalAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "PaperCulturalAdapter";

    private Context mContext;

    /**
     * Held by reference, so the checked flags set on click are written into the caller's objects;
     * group and child indexes are positions in this list.
     */
    private List<PaperCulturalInfo> culturalInfoList;

    private OnChildClickListener onChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public PaperCulturalAdapter(Context mContext, List<PaperCulturalInfo> culturalInfoList) {
        this.mContext = mContext;
        this.culturalInfoList = culturalInfoList;
    }

    @Override
    public int getGroupCount() {
        return culturalInfoList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        List<PaperCulturalInfo> childNode = culturalInfoList.get(i).getChildNode();
        // A group with a null child list reports zero children instead of failing, so it still
        // appears but shows no rows when expanded.
        if (childNode == null) {
            return 0;
        }

        return culturalInfoList.get(i).getChildNode().size() > 0 ? culturalInfoList.get(i).getChildNode().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return culturalInfoList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return culturalInfoList.get(i).getChildNode().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are positions; getChildId packs the group and child positions into one value with
        // the platform's getCombinedChildId.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        GroupHolder groupHolder = null;
        // A null view means there is no row to reuse, so the layout is inflated and its holder
        // stored in the tag; otherwise the holder from the earlier inflation is read back.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.paper_item_cultural_first, viewGroup, false);
            groupHolder = new GroupHolder(view);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }

        // b is the expanded flag: expanded groups show the downward arrow and collapsed ones the
        // upward arrow.
        if (b) {
            groupHolder.ivChapterStatus.setImageResource(R.drawable.arrow_bottom_small);
        } else {
            groupHolder.ivChapterStatus.setImageResource(R.drawable.arrow_top_small);
        }
        groupHolder.tvChapterName.setText(culturalInfoList.get(i).getName());
        return view;
    }


    @Override
    public View getChildView(final int groupPosition, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder childHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.paper_item_cultural_second, viewGroup, false);
            childHolder = new ChildHolder(view);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        final PaperCulturalInfo childCulturalInfo = culturalInfoList.get(groupPosition).getChildNode().get(i1);
        // Visibility is set in both branches because the row may be recycled from a checked child.
        if (childCulturalInfo.isChecked()) {
            childHolder.ivStatus.setVisibility(View.VISIBLE);
        } else {
            childHolder.ivStatus.setVisibility(View.GONE);
        }
        childHolder.tvPaperName.setText(childCulturalInfo.getName());
        childHolder.tvPaperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes when no listener is set. When one is, it is called first, while
                // the checked flags are still as they were, and only then is the group reset.
                if (onChildClickListener != null) {
                    onChildClickListener.culturalInfo(culturalInfoList.get(groupPosition), childCulturalInfo);

                    // Only this group's children are cleared, so each group keeps its own single
                    // checked child.
                    for (PaperCulturalInfo item : culturalInfoList.get(groupPosition).getChildNode()) {
                        item.setChecked(false);
                    }

                    childCulturalInfo.setChecked(true);

                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private class GroupHolder {
        private ImageView ivChapterStatus;
        private TextView tvChapterName;

        public GroupHolder(View view) {
            ivChapterStatus = (ImageView) view.findViewById(R.id.iv_paper_chapter_status);
            tvChapterName = (TextView) view.findViewById(R.id.tv_paper_chapter_name);
        }
    }


    private class ChildHolder {
        private ImageView ivStatus;
        private TextView tvPaperName;

        public ChildHolder(View view) {
            ivStatus = (ImageView) view.findViewById(R.id.iv_check_status);
            tvPaperName = (TextView) view.findViewById(R.id.tv_paper_name);
        }
    }

    public interface OnChildClickListener {
        void culturalInfo(PaperCulturalInfo groupInfo, PaperCulturalInfo childInfo);
    }
}
