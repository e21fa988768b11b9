package android.app

/**
 * แบบจำลอง 1 รายการ row ใน picker – เก็บค่า internal + ข้อความแสดง
 *
 * - `value`: ค่า internal (เช่น วัน "00".."31", เดือน "00".."12", ปี "0000" หรือ ค.ศ. 4 หลัก)
 * - `display`: ข้อความที่แสดงใน row (เช่น "01", "ม.ค.", ปี พ.ศ.)
 *
 * แยก 2 ตัวเพราะ เช่น **เดือน** เก็บ "12" แต่แสดง "ธ.ค."
 */
data class DateModel(
    val value: String = "",
    val display: String = "",
)
