package com.mimedex.shoppingguide.ui.activity.base;

/**
 * A screen that hosts fragment pages.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
