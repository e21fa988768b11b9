// Stand-in for the Play-services vision Barcode (com.google.android.gms.vision.barcode.Barcode):
// one decoded barcode, its value and where it lies in the frame.
package android.app;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {

  public static final int ALL_FORMATS = 0;
  public static final int CODE_128 = 1;
  public static final int CODE_39 = 2;
  public static final int CODE_93 = 4;
  public static final int CODABAR = 8;
  public static final int DATA_MATRIX = 16;
  public static final int EAN_13 = 32;
  public static final int EAN_8 = 64;
  public static final int ITF = 128;
  public static final int QR_CODE = 256;
  public static final int UPC_A = 512;
  public static final int UPC_E = 1024;
  public static final int PDF417 = 2048;
  public static final int AZTEC = 4096;

  public static final int TEXT = 7;

  public int format;
  public String rawValue;
  public String displayValue;
  public int valueFormat;
  public Point[] cornerPoints;
  public Email email;
  public Phone phone;
  public Sms sms;
  public WiFi wifi;
  public UrlBookmark url;
  public GeoPoint geoPoint;
  public CalendarEvent calendarEvent;
  public ContactInfo contactInfo;
  public DriverLicense driverLicense;

  public Barcode() {
  }

  public Barcode(int format, String rawValue, String displayValue, int valueFormat, Point[] cornerPoints) {
    this.format = format;
    this.rawValue = rawValue;
    this.displayValue = displayValue;
    this.valueFormat = valueFormat;
    this.cornerPoints = cornerPoints;
  }

  public Barcode(int format, String rawValue, String displayValue, int valueFormat, Point[] cornerPoints,
      Email email, Phone phone, Sms sms, WiFi wifi, UrlBookmark url, GeoPoint geoPoint,
      CalendarEvent calendarEvent, ContactInfo contactInfo, DriverLicense driverLicense) {
    this(format, rawValue, displayValue, valueFormat, cornerPoints);
    this.email = email;
    this.phone = phone;
    this.sms = sms;
    this.wifi = wifi;
    this.url = url;
    this.geoPoint = geoPoint;
    this.calendarEvent = calendarEvent;
    this.contactInfo = contactInfo;
    this.driverLicense = driverLicense;
  }

  /** The smallest rectangle holding all corner points; empty when there are none. */
  public Rect getBoundingBox() {
    if (cornerPoints == null || cornerPoints.length == 0) {
      return new Rect();
    }
    int left = Integer.MAX_VALUE;
    int top = Integer.MAX_VALUE;
    int right = Integer.MIN_VALUE;
    int bottom = Integer.MIN_VALUE;
    for (Point p : cornerPoints) {
      left = Math.min(left, p.x);
      top = Math.min(top, p.y);
      right = Math.max(right, p.x);
      bottom = Math.max(bottom, p.y);
    }
    return new Rect(left, top, right, bottom);
  }

  public static class Email { }
  public static class Phone { }
  public static class Sms { }
  public static class WiFi { }
  public static class UrlBookmark { }
  public static class GeoPoint { }
  public static class CalendarEvent { }
  public static class ContactInfo { }
  public static class DriverLicense { }
}
