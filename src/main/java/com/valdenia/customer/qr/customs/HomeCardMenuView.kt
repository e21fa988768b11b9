/*
 * Menu entry for the home card: an inflated layout with a title, a description and an image, each
 * set from XML attributes at construction or by callers later. The title and description
 * properties keep no field of their own and read or write the inflated text views directly.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valdenia.customer.qr.R

class HomeCardMenuView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.item_welfare_is_active, this)

        // Must follow the inflate, because the setters below look up the inflated views. Indices
        // 2, 0 and 1 of the styleable feed the title, description and image, and the typed array
        // is recycled once it has been read.
        context.obtainStyledAttributes(attrs, R.styleable.HomeCardMenuView).apply {
            title = getText(2)
            description = getText(0)
            setMenuImageResource(getResourceId(1, -1))
            recycle()
        }
    }

    var title: CharSequence
        get() = findViewById<AppCompatTextView>(R.id.titleWelfareTv).text
        set(value) {
            findViewById<AppCompatTextView>(R.id.titleWelfareTv).setText(value)
        }

    var description: CharSequence
        get() = findViewById<AppCompatTextView>(R.id.descriptionTv).text
        set(value) {
            findViewById<AppCompatTextView>(R.id.descriptionTv).setText(value)
        }

    fun setMenuImageDrawable(drawable: Drawable) {
        findViewById<ImageView>(R.id.welfareImg).setImageDrawable(drawable)
    }

    fun setMenuImageBitmap(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.welfareImg).setImageBitmap(bitmap)
    }

    fun setMenuImageResource(resId: Int) {
        findViewById<ImageView>(R.id.welfareImg).setImageResource(resId)
    }
}
