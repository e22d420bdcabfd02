#!/usr/bin/env bash
# Unpacks every AAR listed in aars.txt: classes.jar and libs/*.jar are flattened into classes/,
# res/ folders and the packages with resources are listed for aapt.
# aapt 1 rejects a few constructs of newer AARs; they are rewritten after unpacking.
set -euo pipefail
target="$1"
rm -rf "$target/classes" "$target/aars"
mkdir -p "$target/classes" "$target/aars"
: > "$target/aar-res.txt"
: > "$target/aar-packages.txt"
grep -oE '/[^ ]+\.aar' "$target/aars.txt" | awk '!seen[$0]++' | while read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's#<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?#<attr $1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    echo "$dir/res" >> "$target/aar-res.txt"
  fi
  if [ -s "$dir/R.txt" ]; then
    grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> "$target/aar-packages.txt"
  fi
done
