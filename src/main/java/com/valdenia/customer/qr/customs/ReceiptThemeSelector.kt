/*
 * Horizontal, start-snapping list of receipt themes, one per EventTheme value, that applies the
 * chosen theme's image as the background of a linked receipt view. The adapter reports selections
 * through onThemeSelected. That method records the index and image, repaints the receipt view if
 * it is still reachable, and then calls the optional listener. setReceiptView must be called first
 * for the background to follow selections.
 */
package com.valdenia.customer.qr.customs

import android.app.ThemeAdapter
import android.app.ThemeItemModel
import android.app.EventTheme
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.valdenia.customer.qr.R
import java.lang.ref.WeakReference
import android.app.GravitySnapHelper

class ReceiptThemeSelector : FrameLayout, ThemeAdapter.OnThemeSelectedListener {


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    private val themeAdapter by lazy { ThemeAdapter() }
    /**
     * Built in EventTheme order, so each item's index equals its ordinal, which is what
     * setSelectedTheme passes to the adapter.
     */
    private val themes: ArrayList<ThemeItemModel> by lazy { EventTheme.values().map { ThemeItemModel(it) }.toCollection(ArrayList()) }

    /**
     * Weak, so the selector does not keep the receipt view alive. Once the view is collected,
     * selections still update the fields but no background is set.
     */
    private var receiptViewRef: WeakReference<View>? = null
    private var themeSelectedListener: ((index: Int, item: ThemeItemModel) -> Unit)? = null
    /**
     * These hold the default image and index 0 until the first onThemeSelected call.
     */
    private var selectedTheme: Int = R.drawable.background
    private var selectedThemeIndex: Int = 0

    /**
     * Runs after the fields above are initialised, so the adapter and theme list exist when the
     * list view is wired up.
     */
    init {
        View.inflate(context, R.layout.theme_selector_list, this)
        themeAdapter.setItems(themes)
        findViewById<RecyclerView>(R.id.themeRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.themeRecyclerView).setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.themeRecyclerView).adapter = themeAdapter
        GravitySnapHelper(Gravity.START).attachToRecyclerView(findViewById(R.id.themeRecyclerView))
        themeAdapter.setListener(this)
    }

    fun setSelectedTheme(theme: EventTheme) {
        themeAdapter.setSelectedTheme(theme.ordinal)
    }

    fun setThemeSelectedListener(block: ((index: Int, item: ThemeItemModel) -> Unit)?) {
        this.themeSelectedListener = block
    }

    fun getSelectedTheme(): Int = selectedTheme

    fun getSelectedThemeIndex(): Int = selectedThemeIndex

    fun setReceiptView(receiptView: View) {
        receiptViewRef = WeakReference(receiptView)
    }

    override fun onThemeSelected(index: Int) {
        val theme = themeAdapter.getItem(index)

        selectedThemeIndex = index
        selectedTheme = theme.imageId

        receiptViewRef?.get()?.setBackgroundResource(theme.imageId)
        themeSelectedListener?.invoke(index, theme)
    }

}
