/*
 * Shows a preview's resources as an image list with a fixed header and a footer that may hold a
 * micro-course video. newInstance stores the response in the arguments. onCreateView binds the
 * list, then init reads the response back, builds the footer and attaches header, footer and
 * adapter. Tapping an image opens the image preview and tapping the video frame opens the player.
 */
package com.ixbevan.student.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.util.ImageLoaderUtil;
import com.ixbevan.student.R;
import com.ixbevan.student.entity.response.PreviewResource;
import com.ixbevan.student.entity.response.ResourcesAndMicroCourseResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StuParticipateDetailFirstFragment extends BaseFragment {

    @Bind(R.id.lv_stu_participate_detail_first)
    ListView lv_stu_participate_detail_first;

    private View mRootView;
    /**
     * Set first in init; initFooterView and the adapter's click handlers all read it.
     */
    private ResourcesAndMicroCourseResponse mResourcesAndMicroCourseResponse;
    private ResourceAdapter mResourceAdapter;
    private View mFooterView;

    public static StuParticipateDetailFirstFragment newInstance(ResourcesAndMicroCourseResponse resourcesAndMicroCourseResponse) {
        StuParticipateDetailFirstFragment stuParticipateDetailFirstFragment = new StuParticipateDetailFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_preview_resources_and_micro_course", resourcesAndMicroCourseResponse);
        stuParticipateDetailFirstFragment.setArguments(bundle);
        return stuParticipateDetailFirstFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_stu_participate_detail_first, null);
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {
        // Requires creation through newInstance, which stores the response under this key.
        mResourcesAndMicroCourseResponse = (ResourcesAndMicroCourseResponse) getArguments().getSerializable("arg_preview_resources_and_micro_course");
        // Must run after the response is read, since the footer depends on its micro-course
        // section.
        initFooterView();
        mResourceAdapter = new ResourceAdapter(mResourcesAndMicroCourseResponse.getResources(), getActivity());
        // Header and footer are added before setAdapter, because older Android versions reject
        // header views added after an adapter is set.
        lv_stu_participate_detail_first.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.item_stu_participate_detail_header, null));
        lv_stu_participate_detail_first.addFooterView(mFooterView);
        lv_stu_participate_detail_first.setAdapter(mResourceAdapter);
    }

    private void initFooterView() {
        mFooterView = getActivity().getLayoutInflater().inflate(R.layout.item_stu_participate_detail_footer, null);
        ImageView iv_video = (ImageView) mFooterView.findViewById(R.id.iv_video);
        // Without a micro-course URL the whole video frame is hidden and gets no click handler.
        // With a URL, the first-frame image is loaded only if one exists, but the frame is
        // clickable either way.
        if (TextUtils.isEmpty(mResourcesAndMicroCourseResponse.getMicroCourseSection().getUrl())) {
            mFooterView.findViewById(R.id.fl_video).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mResourcesAndMicroCourseResponse.getMicroCourseSection().getFirstFrameUrl())) {
                ImageLoader.getInstance().displayImage(mResourcesAndMicroCourseResponse.getMicroCourseSection().getFirstFrameUrl(), iv_video);
            }
            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), PlayVideoActivity.class);
                    i.putExtra("video_url", mResourcesAndMicroCourseResponse.getMicroCourseSection().getUrl());
                    startActivity(i);
                }
            });
        }


    }

    private class ResourceAdapter extends AdapterBase<PreviewResource> {
        protected ResourceAdapter(List<PreviewResource> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated only when the list offers none, and the image
            // and listener are set on every call, so a reused row takes the new item's picture and
            // click target.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_stu_participate_detail_first_content, parent, false);
            }
            ImageView iv_content = obtainViewFromViewHolder(convertView, R.id.iv_content);
            ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(getItem(position).getUrl()), iv_content, ImageLoaderUtil.getDefaultImageOptions());
            iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes the same resource list the adapter was built with, since
                    // ListView leaves the header out of adapter positions. The preview receives
                    // the raw resource URL, not the server path used for the thumbnail.
                    ImagePreviewActivity.gotoImagePreviewActivity(getActivity(), mResourcesAndMicroCourseResponse.getResources().get(position).getUrl());
                }
            });
            return convertView;
        }
    }
}
