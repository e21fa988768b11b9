/*
 * Mutable holder of five package-visible longs: start time, end time and three offsets.
 */
package android.app;

public final class TimingData {
  long startTime;
  long endTime;
  long firstOffset;
  long secondOffset;
  long lastOffset;
}
