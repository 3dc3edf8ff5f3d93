// Stand-in for lidong PhotoPicker (not served by Maven Central): single or multiple choice.
package com.lidong.photopicker;

public enum SelectModel {
    MULTI
}
