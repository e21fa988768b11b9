// Stand-in for Play services' measurement component-provider interface (zzgt: context, clock, logger, scheduler,
// config) as its callers name it: the in-tree MeasurementCoreDependencies, which declares them; compile-only.
package android.app;

public interface ServiceDependencies extends MeasurementCoreDependencies {
}
