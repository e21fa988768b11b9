// Stand-in for the Play-services vision Barcode (com.google.android.gms.vision.barcode.Barcode):
// one decoded barcode, its value and where it lies in the frame.
package android.app;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Unlike the vision Barcode, which is itself a safe parcelable with a CREATOR, the outer class in
 * this stub is a plain object and cannot be written to a Parcel; only its nested values can.
 */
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

  /**
   * Only the plain-text value format is named in this stub; the vision Barcode also names
   * constants for the other value kinds, such as email, phone, SMS, URL, Wi-Fi, geo point,
   * calendar event, contact info and driver licence.
   */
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

  // The typed values below are safe parcels; their creators are the in-tree *Creator classes,
  // which read the field ids that writeToParcel writes.

  public static class Email extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Email> CREATOR = new CountedStringCreator();
    /**
     * No names are defined here for type; the vision Email names unknown (0), work (1) and home
     * (2).
     */
    public int type;
    public String address;
    public String subject;
    public String body;

    public Email() {
    }

    public Email(int type, String address, String subject, String body) {
      this.type = type;
      this.address = address;
      this.subject = subject;
      this.body = body;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeInt(out, 2, type);
      ParcelWriter.writeString(out, 3, address, false);
      ParcelWriter.writeString(out, 4, subject, false);
      ParcelWriter.writeString(out, 5, body, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class Phone extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Phone> CREATOR = new IndexedStringCreator();
    /**
     * No names are defined here for type; the vision Phone names unknown (0), work (1), home (2),
     * fax (3) and mobile (4).
     */
    public int type;
    public String number;

    public Phone() {
    }

    public Phone(int type, String number) {
      this.type = type;
      this.number = number;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeInt(out, 2, type);
      ParcelWriter.writeString(out, 3, number, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class Sms extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Sms> CREATOR = new StringPairCreator();
    public String message;
    public String phoneNumber;

    public Sms() {
    }

    public Sms(String message, String phoneNumber) {
      this.message = message;
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeString(out, 2, message, false);
      ParcelWriter.writeString(out, 3, phoneNumber, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class WiFi extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WiFi> CREATOR = new TypedStringCreator();
    public String ssid;
    public String password;
    /**
     * No names are defined here for encryptionType; the vision WiFi names open (1), WPA (2) and
     * WEP (3).
     */
    public int encryptionType;

    public WiFi() {
    }

    public WiFi(String ssid, String password, int encryptionType) {
      this.ssid = ssid;
      this.password = password;
      this.encryptionType = encryptionType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeString(out, 2, ssid, false);
      ParcelWriter.writeString(out, 3, password, false);
      ParcelWriter.writeInt(out, 4, encryptionType);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class UrlBookmark extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UrlBookmark> CREATOR = new NamedValueCreator();
    public String title;
    public String url;

    public UrlBookmark() {
    }

    public UrlBookmark(String title, String url) {
      this.title = title;
      this.url = url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeString(out, 2, title, false);
      ParcelWriter.writeString(out, 3, url, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class GeoPoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GeoPoint> CREATOR = new PointCreator();
    public double lat;
    public double lng;

    public GeoPoint() {
    }

    public GeoPoint(double lat, double lng) {
      this.lat = lat;
      this.lng = lng;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeDoubleObject(out, 2, lat, false);
      ParcelWriter.writeDoubleObject(out, 3, lng, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class CalendarDateTime extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CalendarDateTime> CREATOR = new Parcelable.Creator<CalendarDateTime>() {
      @Override
      public CalendarDateTime createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        CalendarDateTime value = new CalendarDateTime();
        while (in.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(in);
          switch (SafeParcelReader.getFieldId(header)) {
            case 2: value.year = SafeParcelReader.readInt(in, header); break;
            case 3: value.month = SafeParcelReader.readInt(in, header); break;
            case 4: value.day = SafeParcelReader.readInt(in, header); break;
            case 5: value.hours = SafeParcelReader.readInt(in, header); break;
            case 6: value.minutes = SafeParcelReader.readInt(in, header); break;
            case 7: value.seconds = SafeParcelReader.readInt(in, header); break;
            case 8: value.isUtc = SafeParcelReader.readBoolean(in, header); break;
            case 9: value.rawValue = SafeParcelReader.createString(in, header); break;
            default: SafeParcelReader.skipUnknownField(in, header); break;
          }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return value;
      }

      @Override
      public CalendarDateTime[] newArray(int size) {
        return new CalendarDateTime[size];
      }
    };
    /**
     * This stub gives CalendarDateTime only the implicit no-argument constructor, so its fields
     * are set one by one; the vision class also has a constructor taking all eight values.
     */
    public int year;
    public int month;
    public int day;
    public int hours;
    public int minutes;
    public int seconds;
    public boolean isUtc;
    public String rawValue;

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeInt(out, 2, year);
      ParcelWriter.writeInt(out, 3, month);
      ParcelWriter.writeInt(out, 4, day);
      ParcelWriter.writeInt(out, 5, hours);
      ParcelWriter.writeInt(out, 6, minutes);
      ParcelWriter.writeInt(out, 7, seconds);
      ParcelWriter.writeBoolean(out, 8, isUtc);
      ParcelWriter.writeString(out, 9, rawValue, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class CalendarEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CalendarEvent> CREATOR = new CompositeTextCreator();
    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public CalendarDateTime start;
    public CalendarDateTime end;

    public CalendarEvent() {
    }

    public CalendarEvent(String summary, String description, String location, String organizer, String status,
        CalendarDateTime start, CalendarDateTime end) {
      this.summary = summary;
      this.description = description;
      this.location = location;
      this.organizer = organizer;
      this.status = status;
      this.start = start;
      this.end = end;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeString(out, 2, summary, false);
      ParcelWriter.writeString(out, 3, description, false);
      ParcelWriter.writeString(out, 4, location, false);
      ParcelWriter.writeString(out, 5, organizer, false);
      ParcelWriter.writeString(out, 6, status, false);
      ParcelWriter.writeParcelable(out, 7, start, flags, false);
      ParcelWriter.writeParcelable(out, 8, end, flags, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class PersonName extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PersonName> CREATOR = new ProfileCreator();
    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;

    public PersonName(String formattedName, String pronunciation, String prefix, String first, String middle,
        String last, String suffix) {
      this.formattedName = formattedName;
      this.pronunciation = pronunciation;
      this.prefix = prefix;
      this.first = first;
      this.middle = middle;
      this.last = last;
      this.suffix = suffix;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeString(out, 2, formattedName, false);
      ParcelWriter.writeString(out, 3, pronunciation, false);
      ParcelWriter.writeString(out, 4, prefix, false);
      ParcelWriter.writeString(out, 5, first, false);
      ParcelWriter.writeString(out, 6, middle, false);
      ParcelWriter.writeString(out, 7, last, false);
      ParcelWriter.writeString(out, 8, suffix, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class Address extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
      @Override
      public Address createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Address value = new Address();
        while (in.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(in);
          switch (SafeParcelReader.getFieldId(header)) {
            case 2: value.type = SafeParcelReader.readInt(in, header); break;
            case 3: value.addressLines = SafeParcelReader.createStringArray(in, header); break;
            default: SafeParcelReader.skipUnknownField(in, header); break;
          }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return value;
      }

      @Override
      public Address[] newArray(int size) {
        return new Address[size];
      }
    };
    /**
     * No names are defined here for type, and there is only the implicit no-argument constructor;
     * the vision Address names unknown (0), work (1) and home (2) and has a constructor taking the
     * type and the lines.
     */
    public int type;
    public String[] addressLines;

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeInt(out, 2, type);
      ParcelWriter.writeStringArray(out, 3, addressLines, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class ContactInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ZoneCreator();
    public PersonName name;
    public String organization;
    public String title;
    public Phone[] phones;
    public Email[] emails;
    public String[] urls;
    public Address[] addresses;

    public ContactInfo() {
    }

    public ContactInfo(PersonName name, String organization, String title, Phone[] phones, Email[] emails,
        String[] urls, Address[] addresses) {
      this.name = name;
      this.organization = organization;
      this.title = title;
      this.phones = phones;
      this.emails = emails;
      this.urls = urls;
      this.addresses = addresses;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeParcelable(out, 2, name, flags, false);
      ParcelWriter.writeString(out, 3, organization, false);
      ParcelWriter.writeString(out, 4, title, false);
      ParcelWriter.writeTypedArray(out, 5, phones, flags, false);
      ParcelWriter.writeTypedArray(out, 6, emails, flags, false);
      ParcelWriter.writeStringArray(out, 7, urls, false);
      ParcelWriter.writeTypedArray(out, 8, addresses, flags, false);
      ParcelWriter.finishObjectHeader(out, header);
    }
  }

  public static class DriverLicense extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DriverLicense> CREATOR = new StringBlockCreator();
    public String documentType;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public String addressStreet;
    public String addressCity;
    public String addressState;
    public String addressZip;
    public String licenseNumber;
    public String issueDate;
    public String expiryDate;
    public String birthDate;
    public String issuingCountry;

    public DriverLicense() {
    }

    public DriverLicense(String documentType, String firstName, String middleName, String lastName, String gender,
        String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber,
        String issueDate, String expiryDate, String birthDate, String issuingCountry) {
      this.documentType = documentType;
      this.firstName = firstName;
      this.middleName = middleName;
      this.lastName = lastName;
      this.gender = gender;
      this.addressStreet = addressStreet;
      this.addressCity = addressCity;
      this.addressState = addressState;
      this.addressZip = addressZip;
      this.licenseNumber = licenseNumber;
      this.issueDate = issueDate;
      this.expiryDate = expiryDate;
      this.birthDate = birthDate;
      this.issuingCountry = issuingCountry;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginObjectHeader(out);
      String[] values = {documentType, firstName, middleName, lastName, gender, addressStreet, addressCity,
          addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry};
      for (int i = 0; i < values.length; i++) {
        ParcelWriter.writeString(out, i + 2, values[i], false);
      }
      ParcelWriter.finishObjectHeader(out, header);
    }
  }
}
