#!/usr/bin/env bash
# Unzips the AARs onto the class path, runs aapt over the app's and the AARs' resources into R,
# and writes Robolectric's test_config.properties. Called by Maven at generate-sources.
set -euo pipefail
BASE=$1
TARGET=$2
PACKAGE=com.valdenia.customer.qr
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$TARGET/generated-sources/r" "$TARGET/aars/unpacked"

unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$TARGET/aars/unpacked/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
      done
    fi
  done
}
unpack "$TARGET/aars/main" "$TARGET/aar-classes"
cp -r "$TARGET/aar-classes/." "$TARGET/classes/"
unpack "$TARGET/aars/test" "$TARGET/test-classes"

res_args=(-S "$BASE/src/main/res")
packages=()
for aar in "$TARGET"/aars/main/*.aar; do
  dir="$TARGET/aars/unpacked/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$TARGET/generated-sources/r" --extra-packages "$extra" -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PACKAGE
PROPS

# kotlinc refuses android-all's Kotlin 1.9 module metadata: it compiles against a copy without it.
if [ ! -e "$TARGET/android-all-for-kotlinc.jar" ]; then
  cp "$TARGET"/kotlin-plugins/android-all.jar "$TARGET/android-all-for-kotlinc.jar"
  zip -q -d "$TARGET/android-all-for-kotlinc.jar" 'META-INF/*.kotlin_module' || true
fi
