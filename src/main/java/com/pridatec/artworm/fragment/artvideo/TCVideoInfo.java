/*
 * Declares an empty Serializable type with no fields or behaviour.
 */
package com.pridatec.artworm.fragment.artvideo;

import java.io.Serializable;

public class TCVideoInfo implements Serializable {
}
