#!/usr/bin/env bash
# Developer tool: recomputes build/left-out.txt as the first-commit files that don't compile yet.
# Starts from every file in (or from the current list with --keep), compiles, moves each file
# that has an error to the list, and repeats until the rest compiles.
# usage: bash build/prune-left-out.sh [--keep]   (needs a target/ prepared by `mvn generate-sources`)
set -uo pipefail
cd "$(dirname "$0")/.."
T=${PRUNE_TARGET:-/tmp/prune-target}
mkdir -p "$T"
for f in kotlin-plugins compile-classpath.txt android-all-for-kotlinc.jar generated-sources resources.ap_; do
  rm -rf "$T/$f"; cp -r "target/$f" "$T/"
done
cand=$T/left-out.txt
case "${1:-}" in --keep) cp build/left-out.txt "$cand" ;; --from) cp "$2" "$cand" ;; *) : > "$cand" ;; esac
for i in $(seq 1 40); do
  rm -rf "$T/classes"; mkdir -p "$T/classes"; cp -r target/aar-classes/. "$T/classes/"
  LEFT_OUT_FILE=$cand bash build/compile.sh "$PWD" "$T" 1.7.22 > "$T/log" 2>&1 && { echo "round $i: compiles"; break; }
  bad=$( { grep -oE '^(src/main/java|stubs)/[^:]+\.(kt|java)' "$T/log";
           grep -oE '^    class [A-Za-z0-9_.$]+' "$T/log" | awk '{print $2}' | sed 's/\$.*//; s|\.|/|g' |
             while read -r c; do ls src/main/java/$c.kt src/main/java/$c.java 2>/dev/null; done | sed 's|^src/main/java/||;s|^|src/main/java/|'; } |
         sed 's|^src/main/java/||' | sort -u)
  if [ -z "$bad" ] && grep -q '^exception:' "$T/log"; then echo "round $i: compiler crash, again"; continue; fi
  if [ -z "$bad" ]; then echo "round $i: errors outside src/main/java:"; grep -E 'error' "$T/log" | head -20; exit 1; fi
  echo "round $i: $(echo "$bad" | wc -l) files out"
  echo "$bad" >> "$cand"
done
sort -u "$cand" -o "$cand"
{ echo "# First-commit files (under src/main/java) that the build leaves out; the README says why."
  echo "# Regenerate with build/prune-left-out.sh; the README says why they are out."
  cat "$cand"; } > build/left-out.txt
echo "$(grep -vc '^#' build/left-out.txt) files left out"
