/*
 * Declares the terms view, which shows the text, clears it and reports verification, and the
 * presenter that receives and loads the terms model.
 */
package android.app

interface TcContract {
    interface View2 : AppView {
        fun showVerified()
        fun showCitizenId(cid: String)
        fun clearTcInfo()
    }

    interface Presenter : DialogOpener<View2> {
        fun loadTcModel(cid: String)
        fun onTcModelLoaded(tcModel: TermConditionResponseModel)
    }
}
