/*
 * Delivers intents to a service in this app's package by binding to it and handing queued
 * PendingBroadcast items to its MessengerBinder. enqueue adds an item and calls flushQueue, which
 * either drains the queue into a live binder or starts a single bind. onServiceConnected stores
 * the binder and flushes again, and onServiceDisconnected flushes so queued items trigger a
 * rebind. The queue, binder and binding flag are shared state, changed only while the instance
 * lock is held.
 */
package android.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A service connection that queues pending intents while waiting for a service, and sends the
 * intents once the service is ready.
 *
 * <p>This class is thread-safe.
 */
public final class EnhancedIntentServiceConnection implements ServiceConnection {
  /**
   * Null until the first accepted connection and never cleared afterwards, which is why flushQueue
   * also checks isBinderAlive.
   */
  private MessengerBinder boundService;
  private final Queue<PendingBroadcast> pendingIntents = new ArrayDeque<>();
  /**
   * Set before a bind request and cleared when it fails or a connection arrives, so repeated
   * flushes issue only one bind at a time.
   */
  private boolean bindingInProgress = false;
  private final Context context;
  private final Intent bindIntent;
  private final ScheduledExecutorService scheduler;

  /**
   * Returns a new instance of EnhancedIntentServiceConnection bound to the bindIntentstring.
   */
  public EnhancedIntentServiceConnection(Context context, String bindIntentString) {
    // The scheduler starts with zero core threads and is used only to schedule each
    // PendingBroadcast's timeout.
    this(context,
        bindIntentString,
        new ScheduledThreadPoolExecutor(0,
            new NamedThreadFactory("Firebase-FirebaseInstanceIdServiceConnection")));
  }

  private EnhancedIntentServiceConnection(
      Context context,
      String bindIntentString,
      ScheduledExecutorService scheduler) {
    this.context = context.getApplicationContext();
    // setPackage limits the bind intent to services in this app's own package.
    this.bindIntent = new Intent(bindIntentString).setPackage(this.context.getPackageName());
    this.scheduler = scheduler;
  }

  /**
   * Queues an intent for delivery to the bound service.
   */
  public final synchronized void enqueue(Intent intent, BroadcastReceiver.PendingResult result) {
    if (Log.isLoggable("EnhancedIntentService", 3)) {
      Log.d("EnhancedIntentService", "new intent queued in the bind-strategy delivery");
    }
    // Creating the PendingBroadcast schedules its timeout, so the item is finished even if no
    // service ever takes it.
    pendingIntents.add(new PendingBroadcast(intent, result, scheduler));
    flushQueue();
  }

  /**
   * Sends the queued intents if we have a boundService connection, otherwise starts binding.
   */
  private final synchronized void flushQueue() {
    if (Log.isLoggable("EnhancedIntentService", 3)) {
      Log.d("EnhancedIntentService", "flush queue called");
    }
    // Each pass either hands one item to the live binder or leaves the method, so the loop ends
    // when the queue is empty or a bind is pending or has failed.
    while (!this.pendingIntents.isEmpty()) {
      if (Log.isLoggable("EnhancedIntentService", 3)) {
        Log.d("EnhancedIntentService", "found intent to be delivered");
      }
      if (this.boundService != null && this.boundService.isBinderAlive()) {
        if (Log.isLoggable("EnhancedIntentService", 3)) {
          Log.d("EnhancedIntentService", "binder is alive, sending the intent.");
        }
        PendingBroadcast intentData = this.pendingIntents.poll();
        this.boundService.enqueue(intentData);
      } else {
        if (Log.isLoggable("EnhancedIntentService", 3)) {
          Log.d(
              "EnhancedIntentService",
              new StringBuilder(39)
                  .append("binder is dead. start connection? ")
                  .append(!this.bindingInProgress)
                  .toString());
        }
        if (!this.bindingInProgress) {
          this.bindingInProgress = true;
          try {
            // After a successful bind request the method returns with the queue intact;
            // onServiceConnected resumes the flush.
            if (!ConnectionManager2.getInstance()
                .bindService(
                    this.context,
                    this.bindIntent,
                    this,
                    Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
              Log.e("EnhancedIntentService", "binding to the service failed");
            } else {
              return;
            }
          } catch (SecurityException e) {
            Log.e("EnhancedIntentService", "Exception while binding the service", e);
          }
          // A failed bind or a SecurityException clears the flag and finishes every queued item,
          // so no PendingResult stays open.
          this.bindingInProgress = false;
          failPendingIntents();
          return;
        }
        // A bind is already pending, so the queue waits for onServiceConnected.
        return;
      }
    }
  }

  /**
   * Called only from synchronized methods, so it runs under their lock; finish does nothing for an
   * item already finished by its timeout.
   */
  private final void failPendingIntents() {
    while (!this.pendingIntents.isEmpty()) {
      PendingBroadcast intentData = this.pendingIntents.poll();
      intentData.finish();
    }
  }

  @Override
  public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
    if (Log.isLoggable("EnhancedIntentService", 3)) {
      String valueOf = String.valueOf(name);
      Log.d("EnhancedIntentService",
          new StringBuilder(20 + String.valueOf(valueOf).length())
              .append("onServiceConnected: ")
              .append(valueOf)
              .toString());
    }
    // Cleared before the type check so a later enqueue can bind again even when this binder is
    // rejected.
    this.bindingInProgress = false;

    // A binder that is not a MessengerBinder cannot take items, so every pending item is finished
    // instead.
    if (!(binder instanceof MessengerBinder)) {
      String valueOf = String.valueOf(binder);
      Log.e("EnhancedIntentService",
          new StringBuilder(28 + String.valueOf(valueOf).length())
              .append("Invalid service connection: ")
              .append(valueOf)
              .toString());
      failPendingIntents();
      return;
    }

    this.boundService = (MessengerBinder) binder;
    this.flushQueue();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    if (Log.isLoggable("EnhancedIntentService", 3)) {
      String valueOf = String.valueOf(name);
      Log.d("EnhancedIntentService",
          new StringBuilder(23 + String.valueOf(valueOf).length())
              .append("onServiceDisconnected: ")
              .append(valueOf)
              .toString());
    }
    // If items are queued and the binder is no longer alive, this flush starts a new bind; with an
    // empty queue it does nothing.
    this.flushQueue();
  }
}
