/*
 * A vertical pair of BillerInfoView children, the from side and the to side, inflated from one
 * layout. setFromInfo and setToInfo fill a whole side from a SubmitResponse plus an icon name. The
 * remaining setters each forward one value to one side. Every method looks its child up again by
 * id, so no view references are cached between calls.
 */
package com.valdenia.customer.qr.customs

import android.app.SubmitResponse
import android.app.AnyIdType
import android.app.AnyIdValue
import android.app.ResourceUtils
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.valdenia.customer.qr.R

class FromToInfoVerticalView : ConstraintLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet)  : this(context, attrs, 0)
    /**
     * setBillerNameWrapContent is called only on the to side, so the from side keeps its layout
     * defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_payment_info_group, this)
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {
            setBillerNameWrapContent()
        }
    }

    /**
     * The icon is resolved through ResourceUtils from iconName. The account id is turned into a
     * string and wrapped as an ACCOUNT_ID AnyIdValue, and its formattedId becomes ref1. If the
     * child is not found, the ?.apply skips all of this.
     */
    fun setFromInfo(context : Context, model : SubmitResponse, iconName : String){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout))?.apply {
            setBillerImage(ResourceUtils.getWalletIcon(context, iconName))
            setBillerName(model.fromAcctName)
            AnyIdValue(AnyIdType.ACCOUNT_ID, model.fromAcctId.toString()).formattedId.let{
                setRef1(it)
            }
        }
    }

    /**
     * ref1 is always set. ref2 to ref4 are set only when the category is not "38" and the
     * reference is non-empty. For example, category "38" with ref2 "A" leaves ref2 untouched. A
     * skipped reference is not cleared, so it keeps whatever the child showed before.
     */
    fun setToInfo(context : Context, model : SubmitResponse, iconName : String){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout))?.apply {
            setBillerImage(ResourceUtils.getWalletIcon(context, iconName))
            setBillerName(model.toName)
            setRef1(model.ref1)
            // Category "38" shows only the first reference
            val skipExtraRefs = model.categoryId == "38"
            if(!skipExtraRefs)
            {
                model.ref2.let { if (it.isNotEmpty()) setRef2(it) }
                model.ref3.let { if (it.isNotEmpty()) setRef3(it) }
                model.ref4.let { if (it.isNotEmpty()) setRef4(it) }
            }
        }
    }

    //From Setters
    fun setFromBillerImage(imgId: Int){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {
            setBillerImage(imgId)
        }
    }

    /**
     * The Int overload passes a resource id and the String? overload passes text. Unlike
     * setFromInfo, these setters apply directly to the lookup result with no null check.
     */
    fun setFromBillerName(resId:Int){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {setBillerName(resId)}
    }

    fun setFromBillerName(name:String?){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {setBillerName(name)}
    }

    fun setFromBillerRef1(ref1:String?){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {setRef1(ref1)}
    }

    fun setFromBillerRef2(ref2:String?){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {setRef2(ref2)}
    }

    fun setFromBillerRef3(ref3:String?){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {setRef3(ref3)}
    }

    fun setFromBillerRef4(ref4:String?){
        (findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)).apply {setRef4(ref4)}
    }

    //To Setters
    fun setToBillerImage(imgId:Int){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setBillerImage(imgId)}
    }

    /**
     * These mirror the from-side setters but target the to child, which was set to wrap its name
     * content during construction.
     */
    fun setToBillerName(resId:Int){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setBillerName(resId)}
    }

    fun setToBillerName(name:String?){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setBillerName(name)}
    }

    fun setToBillerRef1(ref1:String?){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setRef1(ref1)}
    }

    fun setToBillerRef2(ref2:String?){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setRef2(ref2)}
    }

    fun setToBillerRef3(ref3:String?){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setRef3(ref3)}
    }

    fun setToBillerRef4(ref4:String?){
        (findViewById<BillerInfoView>(R.id.paymentToInfoLayout)).apply {setRef4(ref4)}
    }
}
