#!/usr/bin/env bash
# Compiles the app: kotlinc (with the synthetic-views and parcelize plugins) over the Kotlin and
# Java sources, then javac over the Java sources, leaving out the files named in
# build/left-out.txt. Also builds the native-lib stand-in. Called by Maven at compile.
set -euo pipefail
BASE=$1
TARGET=$2
KOTLIN=$3
PLUGINS=$TARGET/kotlin-plugins
cd "$BASE"

sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "${LEFT_OUT_FILE:-build/left-out.txt}" | sed '/^stubs\//!s|^|src/main/java/|' | sort -u > "$TARGET/left-out.sorted"
dirs=(src/main/java); [ -d stubs/java ] && dirs+=(stubs/java)
find "${dirs[@]}" -name '*.kt' -o -name '*.java' | sort | comm -23 - "$TARGET/left-out.sorted" > "$TARGET/sources.txt"
grep '\.java$' "$TARGET/sources.txt" > "$TARGET/java-sources.txt" || true
echo "$(wc -l < "$TARGET/sources.txt") source files, $(wc -l < "$TARGET/left-out.sorted") left out"

deps=$(cat "$TARGET/compile-classpath.txt")
kdeps=$(tr ':' '\n' < "$TARGET/compile-classpath.txt" | grep -v '/android-all-' | paste -sd: -)
kcp="$TARGET/classes:$TARGET/generated-sources/r:$kdeps:$TARGET/android-all-for-kotlinc.jar"
compiler=$(ls "$PLUGINS"/kotlin-compiler-embeddable.jar "$PLUGINS"/kotlin-stdlib.jar "$PLUGINS"/kotlin-stdlib-common.jar \
  "$PLUGINS"/kotlin-script-runtime.jar "$PLUGINS"/kotlin-reflect.jar "$PLUGINS"/kotlin-daemon-embeddable.jar \
  "$PLUGINS"/trove4j.jar "$PLUGINS"/annotations.jar "$PLUGINS"/jna.jar | paste -sd: -)

rm -rf "$TARGET/kotlin-classes"
find "$TARGET/generated-sources/r" -name '*.java' > "$TARGET/r-sources.txt"
java -Xmx4g -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xsuppress-version-warnings -Xnullability-annotations=@android.annotation:ignore \
  -cp "$kcp" -d "$TARGET/kotlin-classes" \
  -Xplugin="$PLUGINS/kotlin-android-extensions.jar,$PLUGINS/kotlin-parcelize-compiler.jar" \
  -P "plugin:org.jetbrains.kotlin.android:package=com.valdenia.customer.qr,plugin:org.jetbrains.kotlin.android:variant=main;$BASE/src/main/res,plugin:org.jetbrains.kotlin.android:features=views" \
  $(cat "$TARGET/sources.txt") $(cat "$TARGET/r-sources.txt")

javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 10000 -d "$TARGET/classes" \
  -cp "$TARGET/kotlin-classes:$TARGET/classes:$deps:$TARGET/kotlin-plugins/android-all.jar" \
  $(cat "$TARGET/java-sources.txt") $(cat "$TARGET/r-sources.txt")
cp -r "$TARGET/kotlin-classes/." "$TARGET/classes/"

if [ -f stubs/native-lib/native-lib.c ]; then
  mkdir -p "$TARGET/native"
  jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$TARGET/native/libnative-lib.so" stubs/native-lib/native-lib.c
fi

if [ -d stubs/server/src ]; then
  mkdir -p "$TARGET/test-classes"
  javac -nowarn -encoding UTF-8 -d "$TARGET/test-classes" -cp "$deps" $(find stubs/server/src -name '*.java')
fi
