/*
 * Caches each class's Java name in a shared concurrent map, so repeat lookups skip reflection.
 */
package android.app

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val fullNameCache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getFullName(): String = fullNameCache[this] ?: loadFullName(this)

private fun loadFullName(kc: KClass<*>): String = kc.java.name.also { fullNameCache[kc] = it }
