// Stand-in for crosswall CoverFlow (not served by Maven Central): page transformer that shrinks the pages beside the current one.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * build() sets the margin and a transformer: scale 0.3 at position 0.5 gives 0.85, never below
 * 0.7; pages shift by -position×spaceSize.
 */
public class CoverFlow {

    private CoverFlow(ViewPager pager, final float scale, float pagerMargin, final float spaceSize) {
        pager.setPageMargin((int) pagerMargin);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float offset = Math.min(1f, Math.abs(position));
                page.setScaleX(1f - scale * offset);
                page.setScaleY(1f - scale * offset);
                page.setTranslationX(-position * spaceSize);
            }
        });
    }

    public static class Builder {
        private ViewPager pager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(pager, scale, pagerMargin, spaceSize);
        }
    }
}
