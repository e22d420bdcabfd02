#!/usr/bin/env bash
# Generates R.java and the resource package (target/resources.ap_) with Debian's aapt, from the
# app's res/, the stand-ins' res/ and the AARs' res/ folders that android-libs unpacked.
set -euo pipefail
base="$1"
libs="$base/android-libs/target"
out="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/generated-sources/r" "$out/assets"
args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && args+=(-S "$base/stubs/res")
while read -r dir; do args+=(-S "$dir"); done < "$libs/aar-res.txt"
packages=$(sort -u "$libs/aar-packages.txt" | grep -vx com.beltabex.launcher | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" -A "$out/assets" \
  "${args[@]}" --extra-packages "$packages"
