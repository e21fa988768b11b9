/*
 * Shows the image of one suggestion step. newInstance attaches the caller's bundle as the
 * fragment's arguments. After the view is inflated, loadStepImage reads the step from those
 * arguments and looks up its drawable by name.
 */
package com.valdenia.customer.qr.views.activities.setting.suggestion.detail

import android.app.SuggestionStep
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment
import kotlinx.android.synthetic.main.suggesttion_detail_view.*

class SuggestionDetailFragment : BaseFragment() {

    private var step: SuggestionStep? = null
    private var title: String? = ""
    private var trackResId: Int? = R.string.no_track

    override fun getScreenNameRes(): Int? = trackResId

    companion object {
        private const val EXTRA_STEP_LIST : String  = "EXTRA_STEP_LIST"

        /**
         * The bundle is attached as it is given. A step is found later only if the bundle holds
         * one under the EXTRA_STEP_LIST key.
         */
        fun newInstance(bundle: Bundle?, title: String?): SuggestionDetailFragment {
            val fragment = SuggestionDetailFragment()
            fragment.title = title
            fragment.arguments = bundle

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.suggesttion_detail_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has inflated the layout, so imgStep already exists.
        loadStepImage()
    }

    // The image name is resolved at runtime through getIdentifier in the activity's package. If
    // the step, the activity or the image name is null, imgStep is left unchanged.
    private fun loadStepImage() {
        step = arguments?.getParcelable(EXTRA_STEP_LIST)
        step?.let {
            activity?.let { activity ->
                it.image?.let { imageName ->
                    val imageId = resources.getIdentifier(imageName, "drawable", activity.packageName)
                    imgStep.setImageResource(imageId)
                }
            }
        }
    }
}
