// Stand-in for Play services' measurement upload protos (protobuf-lite: the upload request, its bundles, events, params
// and user properties); compile-only: messages keep their fields in memory and serialize to no bytes.
package android.app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MeasurementProto {
    private MeasurementProto() {
    }

    /** A message that is never written out here: its serialized form is empty. */
    public abstract static class Message {
        /**
         * The size is fixed at 0 here and toByteArray gives an empty array whatever fields are
         * set, while a protobuf-lite message reports and writes the encoded size and bytes of its
         * set fields, so any code that measures or uploads these messages sees no data.
         */
        public int getSerializedSize() {
            return 0;
        }

        public byte[] toByteArray() {
            return new byte[0];
        }
    }

    public static final class ProtoParam extends Message {
        private String name;
        private String stringValue;
        private Long intValue;
        private Double doubleValue;

        public static Code newBuilder() {
            return new Code();
        }

        public Code toBuilder() {
            Code code = new Code();
            code.value = copy();
            return code;
        }

        private ProtoParam copy() {
            ProtoParam copy = new ProtoParam();
            copy.name = name;
            copy.stringValue = stringValue;
            copy.intValue = intValue;
            copy.doubleValue = doubleValue;
            return copy;
        }

        public String getName() {
            return name;
        }

        public String getStringValue() {
            return stringValue;
        }

        public boolean hasStringValue() {
            return stringValue != null;
        }

        public long getIntValue() {
            return intValue == null ? 0L : intValue.longValue();
        }

        public boolean hasIntValue() {
            return intValue != null;
        }

        public double getDoubleValue() {
            return doubleValue == null ? 0.0 : doubleValue.doubleValue();
        }

        public boolean hasDoubleValue() {
            return doubleValue != null;
        }

        public static final class Code implements Cloneable {
            private ProtoParam value = new ProtoParam();

            /**
             * The builder setters here store a null name or string as given, so has-checks then
             * read false. Generated protobuf-lite builders throw NullPointerException for a null
             * string or message argument.
             */
            public Code setName(String name) {
                value.name = name;
                return this;
            }

            public Code setStringValue(String stringValue) {
                value.stringValue = stringValue;
                return this;
            }

            public Code setIntValue(long intValue) {
                value.intValue = Long.valueOf(intValue);
                return this;
            }

            public Code setDoubleValue(double doubleValue) {
                value.doubleValue = Double.valueOf(doubleValue);
                return this;
            }

            public ProtoParam build() {
                return value.copy();
            }

            @Override
            public Object clone() {
                return build().toBuilder();
            }
        }
    }

    public static final class ProtoEvent extends Message {
        private String name;
        private long timestampMillis;
        private long previousTimestampMillis;
        private final List<ProtoParam> params = new ArrayList<ProtoParam>();

        public static Code newBuilder() {
            return new Code();
        }

        public Code toBuilder() {
            Code code = new Code();
            code.value = copy();
            return code;
        }

        private ProtoEvent copy() {
            ProtoEvent copy = new ProtoEvent();
            copy.name = name;
            copy.timestampMillis = timestampMillis;
            copy.previousTimestampMillis = previousTimestampMillis;
            copy.params.addAll(params);
            return copy;
        }

        public String getName() {
            return name;
        }

        public long getTimestampMillis() {
            return timestampMillis;
        }

        public long getPreviousTimestampMillis() {
            return previousTimestampMillis;
        }

        /**
         * Returns the live backing list, so a caller can change a built event through it. Both the
         * builder's list getter and this one share that list. A protobuf-lite message returns an
         * unmodifiable list here instead.
         */
        public List<ProtoParam> getParamsList() {
            return params;
        }

        public static final class Code implements Cloneable {
            private ProtoEvent value = new ProtoEvent();

            /**
             * Ignores the bytes and the registry, leaves the builder unchanged and never throws.
             * Protobuf-lite parses the bytes into the builder and throws
             * InvalidProtocolBufferException, an IOException, on malformed input.
             */
            public Code mergeFrom(byte[] data, MessageBase registry) throws IOException {
                return this;
            }

            public String getName() {
                return value.name;
            }

            public Code setName(String name) {
                value.name = name;
                return this;
            }

            public long getTimestampMillis() {
                return value.timestampMillis;
            }

            public Code setTimestampMillis(long timestampMillis) {
                value.timestampMillis = timestampMillis;
                return this;
            }

            public long getPreviousTimestampMillis() {
                return value.previousTimestampMillis;
            }

            public List<ProtoParam> getParamsList() {
                return value.params;
            }

            public int getParamCount() {
                return value.params.size();
            }

            public ProtoParam getParam(int index) {
                return value.params.get(index);
            }

            public Code setParam(int index, ProtoParam param) {
                value.params.set(index, param);
                return this;
            }

            public Code addParam(ProtoParam param) {
                value.params.add(param);
                return this;
            }

            public Code addParam(ProtoParam.Code param) {
                return addParam(param.build());
            }

            public Code removeParam(int index) {
                value.params.remove(index);
                return this;
            }

            public ProtoEvent build() {
                return value.copy();
            }

            @Override
            public Object clone() {
                return build().toBuilder();
            }
        }
    }

    public static final class ProtoUserProperty extends Message {
        private String name;
        private long timestamp;
        private String stringValue;
        private Long intValue;
        private Double doubleValue;

        public static Code newBuilder() {
            return new Code();
        }

        public String getName() {
            return name;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public static final class Code implements Cloneable {
            private final ProtoUserProperty value = new ProtoUserProperty();

            public Code setName(String name) {
                value.name = name;
                return this;
            }

            public Code setTimestamp(long timestamp) {
                value.timestamp = timestamp;
                return this;
            }

            public Code setStringValue(String stringValue) {
                value.stringValue = stringValue;
                return this;
            }

            public Code setIntValue(long intValue) {
                value.intValue = Long.valueOf(intValue);
                return this;
            }

            public Code setDoubleValue(double doubleValue) {
                value.doubleValue = Double.valueOf(doubleValue);
                return this;
            }

            public ProtoUserProperty build() {
                ProtoUserProperty copy = new ProtoUserProperty();
                copy.name = value.name;
                copy.timestamp = value.timestamp;
                copy.stringValue = value.stringValue;
                copy.intValue = value.intValue;
                copy.doubleValue = value.doubleValue;
                return copy;
            }
        }
    }

    public static final class UploadBatch extends Message {
        private String appId;
        private String gmpAppId;
        private String adMobId;
        private final List<ProtoEvent> events = new ArrayList<ProtoEvent>();
        private final List<ProtoUserProperty> userProperties = new ArrayList<ProtoUserProperty>();
        private long startTimestamp;
        private long endTimestamp;

        public static Code newBuilder() {
            return new Code();
        }

        /**
         * Returns an empty batch whatever the bytes, so every field of the result is null, zero or
         * an empty list. Protobuf-lite parses the bytes and throws InvalidProtocolBufferException
         * on malformed input.
         */
        public static UploadBatch parseFrom(byte[] data, MessageBase registry) throws IOException {
            return new UploadBatch();
        }

        public Code toBuilder() {
            Code code = new Code();
            code.value = copy();
            return code;
        }

        private UploadBatch copy() {
            UploadBatch copy = new UploadBatch();
            copy.appId = appId;
            copy.gmpAppId = gmpAppId;
            copy.adMobId = adMobId;
            copy.events.addAll(events);
            copy.userProperties.addAll(userProperties);
            copy.startTimestamp = startTimestamp;
            copy.endTimestamp = endTimestamp;
            return copy;
        }

        public String getAppId() {
            return appId;
        }

        public String getGmpAppId() {
            return gmpAppId;
        }

        // The AdMob app id, the other app id a bundle may carry.
        public String getLastAppId() {
            return adMobId;
        }

        /**
         * Like getParamsList, this gives the mutable backing list, not protobuf-lite's
         * unmodifiable one.
         */
        public List<ProtoEvent> getEventsList() {
            return events;
        }

        public static final class Code implements Cloneable {
            private UploadBatch value = new UploadBatch();

            public UploadBatch build() {
                return value.copy();
            }

            public String getAppId() {
                return value.appId;
            }

            public Code setAppId(String appId) {
                value.appId = appId;
                return this;
            }

            public String getGmpAppId() {
                return value.gmpAppId;
            }

            public Code setGmpAppId(String gmpAppId) {
                value.gmpAppId = gmpAppId;
                return this;
            }

            public Code setAdMobId(String adMobId) {
                value.adMobId = adMobId;
                return this;
            }

            public List<ProtoEvent> getEventsList() {
                return value.events;
            }

            public int getEventCount() {
                return value.events.size();
            }

            public ProtoEvent getEvent(int index) {
                return value.events.get(index);
            }

            public Code setEvent(int index, ProtoEvent event) {
                value.events.set(index, event);
                return this;
            }

            public Code setEvent(int index, ProtoEvent.Code event) {
                return setEvent(index, event.build());
            }

            public Code addEvent(ProtoEvent event) {
                value.events.add(event);
                return this;
            }

            public Code addEvent(ProtoEvent.Code event) {
                return addEvent(event.build());
            }

            public Code addAllEvents(Iterable<? extends ProtoEvent> events) {
                for (ProtoEvent event : events) {
                    value.events.add(event);
                }
                return this;
            }

            public Code removeEvent(int index) {
                value.events.remove(index);
                return this;
            }

            public Code clearEvents() {
                value.events.clear();
                return this;
            }

            public List<ProtoUserProperty> getUserPropertiesList() {
                return value.userProperties;
            }

            public int getUserPropertyCount() {
                return value.userProperties.size();
            }

            public ProtoUserProperty getUserProperty(int index) {
                return value.userProperties.get(index);
            }

            public Code setUserProperty(int index, ProtoUserProperty property) {
                value.userProperties.set(index, property);
                return this;
            }

            public Code addUserProperty(ProtoUserProperty property) {
                value.userProperties.add(property);
                return this;
            }

            public Code addUserProperty(ProtoUserProperty.Code property) {
                return addUserProperty(property.build());
            }

            public long getStartTimestamp() {
                return value.startTimestamp;
            }

            public Code setStartTimestamp(long timestamp) {
                value.startTimestamp = timestamp;
                return this;
            }

            public long getEndTimestamp() {
                return value.endTimestamp;
            }

            public Code setEndTimestamp(long timestamp) {
                value.endTimestamp = timestamp;
                return this;
            }

            /**
             * These three calls have no effect. The batch keeps no filter results, so nothing
             * added here can be read back or cleared, as it would be in a protobuf-lite builder.
             */
            public Code addAllFilterResults(Iterable<?> results) {
                return this;
            }

            public Code clearFilterResults() {
                return this;
            }

            public Code clearEventFilters() {
                return this;
            }

            // Fields that only go out on the wire; nothing is sent here, so they are not kept.
            public Code setSchemaVersion(int version) {
                return this;
            }

            public Code setPlatform(String platform) {
                return this;
            }

            public Code setPlatformVersion(long version) {
                return this;
            }

            public Code setUploadTimestamp(long timestamp) {
                return this;
            }

            public Code setRawData(byte[] data) {
                return this;
            }

            public Code setAdvertisingId(String id) {
                return this;
            }

            public Code setAdvertisingOptOut(Boolean optOut) {
                return this;
            }

            public Code setAndroidId(String id) {
                return this;
            }

            public Code setAppInstanceId(String id) {
                return this;
            }

            public Code setAppStore(String appStore) {
                return this;
            }

            public Code setAppVersion(String version) {
                return this;
            }

            public Code setAppVersionCode(int versionCode) {
                return this;
            }

            public Code setAudienceIds(List<Integer> audienceIds) {
                return this;
            }

            public Code setBundleSequenceIndex(int index) {
                return this;
            }

            public Code setConfigVersion(long version) {
                return this;
            }

            public Code setFirebaseInstanceId(String id) {
                return this;
            }

            public Code setIsDebug(boolean debug) {
                return this;
            }

            public Code setLastEventTimestamp(long timestamp) {
                return this;
            }

            public Code setLaunchTimestamp(long timestamp) {
                return this;
            }

            public Code setSessionTimestamp(long timestamp) {
                return this;
            }

            public Code setModel(String model) {
                return this;
            }

            public Code setOsVersion(String osVersion) {
                return this;
            }

            public Code setDeviceType(int deviceType) {
                return this;
            }

            public Code setLanguage(String language) {
                return this;
            }

            public Code setCreationTimestamp(long timestamp) {
                return this;
            }

            public Code setSecondaryId(String id) {
                return this;
            }

            public Code setMonitorTag(String tag) {
                return this;
            }

            public Code clearMonitorTag() {
                return this;
            }

            public Code setPreviousBundleStartTimestamp(long timestamp) {
                return this;
            }

            public Code clearPreviousBundleStartTimestamp() {
                return this;
            }

            public Code setPreviousBundleEndTimestamp(long timestamp) {
                return this;
            }

            public Code clearPreviousBundleEndTimestamp() {
                return this;
            }

            @Override
            public Object clone() {
                return build().toBuilder();
            }
        }
    }

    public static final class ProtoUploadRequest extends Message {
        private final List<UploadBatch> batches = new ArrayList<UploadBatch>();

        public static Code newBuilder() {
            return new Code();
        }

        public static final class Code implements Cloneable {
            private final ProtoUploadRequest value = new ProtoUploadRequest();

            public Code addBatch(UploadBatch batch) {
                value.batches.add(batch);
                return this;
            }

            public Code addBatch(UploadBatch.Code batch) {
                return addBatch(batch.build());
            }

            public UploadBatch getBatch(int index) {
                return value.batches.get(index);
            }

            public ProtoUploadRequest build() {
                ProtoUploadRequest copy = new ProtoUploadRequest();
                copy.batches.addAll(value.batches);
                return copy;
            }
        }
    }
}
