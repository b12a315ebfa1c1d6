package com.valravik.android.inapp.dto;

import java.util.ArrayList;

/**
 * Headers of in-app messages; put into a Bundle as a parcelable list.
 */
public class MetadataList extends ArrayList<Metadata> {
}
