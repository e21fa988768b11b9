// Stands in for Koin's BeanDefinition and InstanceFactory of an older version (Koin 2): a definition whose factory releases its instance.
package android.app

class BeanDefinition<T>(val instanceFactory: InstanceFactory? = null) {
    interface InstanceFactory {
        fun release(context: InstanceContext)
    }
}
