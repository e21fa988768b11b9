/*
 * Spinner that shows DropDownItem entries through a single lazily created DropDownAdapter and
 * reports selection changes to a Code listener, passing the item found by position. setupAdapter
 * installs the adapter and registers the spinner as its own selection listener, so events reach
 * the listener only after it runs. While no Code listener is set, events are ignored.
 */
package com.valdenia.customer.qr.customs.spinner

import android.app.DropDownAdapter
import android.app.DropDownItem
import android.content.Context
import android.support.v7.widget.AppCompatSpinner
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView

class CustomSpinner : AppCompatSpinner, AdapterView.OnItemSelectedListener {

  /**
   * Holds the same list given to the adapter, so a selected position indexes the matching item.
   */
  private var spinnerItems: List<DropDownItem> = listOf()
  private var listener: Code? = null
  /**
   * Built on first access through mAdapter and reused by every later setupAdapter call.
   */
  private val adapterLazy = lazy { DropDownAdapter(context) }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun onNothingSelected(parent: AdapterView<*>?) {
    listener?.onNothingSelected()
  }

  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    listener?.onItemSelected(spinnerItems[position], position)
  }

  fun setupAdapter(spinnerListModel: List<DropDownItem>) {
    adapter = mAdapter
    this.spinnerItems = spinnerListModel
    mAdapter.setItems(spinnerListModel)
    onItemSelectedListener = this
  }

  fun setListener(listener: Code) {
    this.listener = listener
  }

  private val mAdapter
    get() =
      adapterLazy.value

  /**
   * For item ids a, b and c, the id b gives selection 1 and an unknown id gives 0.
   */
  fun setDefaultSelection(id: String) {
    var selection = 0
    // Select the first item whose id matches, or the first item if none does
    for ((index, dropDownItem) in spinnerItems.withIndex()) {
      if (dropDownItem.id == id) {
        selection = index
        break
      }
    }
    setSelection(selection)
    isSelected = true
  }

  interface Code {
    fun onNothingSelected()
    fun onItemSelected(item: DropDownItem, position: Int)
  }
}
