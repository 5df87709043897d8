// Stand-in for the CarouselView library (com.synnapps.carouselview): only the members this app calls.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the image view of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
