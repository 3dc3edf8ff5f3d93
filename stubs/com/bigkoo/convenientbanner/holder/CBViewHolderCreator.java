// Stand-in for ConvenientBanner (not served by Maven Central): hands the banner a new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
