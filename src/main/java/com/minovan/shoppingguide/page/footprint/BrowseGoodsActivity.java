package com.minovan.shoppingguide.page.footprint;

import android.app.Activity;

/** TEMP (h3): the footprint page is h6's; this only lets the older home tab compile. */
public class BrowseGoodsActivity extends Activity {
}
