/*
 * Pager adapter that reports an effectively endless page count and maps each position onto the
 * image URL list by modulo. Views passed to destroyItem go onto a recycled list, and
 * instantiateItem takes from that list before creating a new ImageView. It then asks the
 * ImageCycleListener to load the URL into the view.
 */
package cn.obnezo.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
    final ImageCycleView cycleView;
    private ArrayList<ImageView> recycledViews;
    private Context context;
    ImageCycleListener listener;
    private ArrayList<String> imageUrls = new ArrayList<String>();

    public ImagePagerAdapter(ImageCycleView cycleView, Context context, ArrayList<String> imageUrls, ImageCycleListener listener) {
        this.cycleView = cycleView;
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
        this.recycledViews = new ArrayList<ImageView>();
    }

    @Override
    public int getCount() {
        // The huge count lets the pager move forward almost without end, while the real content
        // repeats every imageUrls.size() pages.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // With 3 URLs, position 5 shows URL 2; an empty URL list makes this modulo throw
        // ArithmeticException.
        int index = position % this.imageUrls.size();
        String urlPath = this.imageUrls.get(index);
        ImageView view;

        if (recycledViews.isEmpty()) {
            view = new ImageView(this.context);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(0, 0, 0, 0);
            view.setLayoutParams(layoutParam);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            view = recycledViews.remove(0);
        }

        view.setOnClickListener(new ImageClickListener(this, index));
        ViewParent vp = view.getParent();

        // destroyItem never detaches a view from the container, so a reused view may still have a
        // parent, and addView rejects a child that already has one.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }

        view.setTag(urlPath);
        container.addView(view);
        listener.loadImage(urlPath, view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        recycledViews.add(view);
    }

}
