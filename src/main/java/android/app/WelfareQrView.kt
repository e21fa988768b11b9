package android.app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Contract ของ View (Fragment/Activity) ที่ [WelfareQrPresenter] ใช้คุยกลับ
 * – Presenter ไม่รู้จัก UI framework โดยตรง รับเฉพาะ interface นี้ (Passive View)
 */
interface WelfareQrView : AppView {
	// ---------- สถานะการแสดงผล ----------
	/** แสดงภาพที่ decode ได้ (null เมื่อโหลดไม่สำเร็จ) */
	fun showCardImage(bmp: Bitmap?)
	
	/** แสดงสถานะไม่มี QR (สร้าง QR ไม่สำเร็จ) */
	fun showEmptyQr()
	
	/** ตั้งสถานะ progress (0 เมื่อเริ่มสร้าง QR, 1 เมื่อสร้างสำเร็จ) */
	fun setQrImageChild(value: Int)
	
	/** ตั้งสถานะการแสดง (0 เมื่อเริ่มสร้าง QR, 1 เมื่อสร้างไม่สำเร็จ) */
	fun setVisibility(visibility: Int)
	
	// ---------- นาฬิกาถอยหลัง ----------
	/** แสดงเวลาถอยหลัง (`formatDuration` → "m:ss") */
	fun showTime(time: String)
	
	/** นาฬิกาถอยหลังครบแล้ว */
	fun onCountdownFinished()
	
	// ---------- ภาพ QR ----------
	/** แสดงภาพ QR ที่สร้างได้ */
	fun showQrImage(drawable: Drawable?)
}
