package android.app

import org.jetbrains.annotations.NotNull

/**
 * ข้อมูลผู้ใช้สินเชื่อนิสิต
 */
data class StudentLoanInfo(
    @NotNull
    val citizenId: String = "",
    @NotNull
    val compCode: String = ""
)
