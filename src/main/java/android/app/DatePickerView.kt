package android.app

/**
 * Contract ของผู้แสดง (View) ของ [DatePickerPresenter]
 *
 * Presenter สั่งแสดงผลผ่านอินเทอร์เฟซนี้เท่านั้น ไม่รู้จัก Fragment โดยตรง
 */
interface DatePickerView {
    /**
     * ให้ View แสดงรายการวัน/เดือน/ปี ทั้งหมด
     *
     * @param labelResId resource id ของ label ("วัน"/"เดือน"/"ปี")
     * @param items รายการ DateModel ที่สร้างใหม่
     */
    fun showItems(labelResId: Int, items: ArrayList<DateModel>)
}
