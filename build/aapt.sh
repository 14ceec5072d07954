#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes the R classes and resources.ap_ with aapt.
# $1: the folder the AARs were copied to; $2: the build's target folder.
set -euo pipefail
aars="$1"
target="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
res_args=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  # Robolectric's own AARs belong to the tests
  case "$(basename "$aar")" in
    androidx.*) classes="$target/test-aar-classes" ;;
    *) classes="$target/classes" ;;
  esac
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages com.dorvavo.magclonerbase:android.support.v7.appcompat:android.support.compat:android.support.mediacompat:android.support.coordinatorlayout:com.sothree.slidinguppanel.library
