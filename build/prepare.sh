#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class output, res for aapt), mends the three
# aapt1 incompatibilities in their res, and runs Debian's aapt: R classes for the app and every
# library package, plus target/resources.ap_ for Robolectric.
# Usage: prepare.sh BASEDIR BUILDDIR PACKAGE CLASSESDIR
set -euo pipefail
base=$1; out=$2; pkg=$3; classes=$4
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "prepare.sh: needs Debian's aapt and android-framework-res (see README)" >&2; exit 1; }
mkdir -p "$classes" "$out/aars" "$out/generated-sources/r" "$out/ids-res/values"
resdirs=(); extra=()
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir="$out/aars/$name"
  if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$dir/.done"
  elif [ -f "$dir/classes.jar" ] && [ ! -f "$classes/.aars-$name" ]; then
    unzip -q -o "$dir/classes.jar" -d "$classes"
  fi
  touch "$classes/.aars-$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    p=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
# aapt1 does not accept forward @id/ references: declare every id used anywhere
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$base/src/main/res" "$out"/aars/*/res 2>/dev/null || true; } \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$out/ids-res/values/generated_ids.xml"
manifest="$base/src/main/AndroidManifest.xml"
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$manifest" "${appres[@]}" "${resdirs[@]}" -S "$out/ids-res" \
  -I "$fw" -J "$out/generated-sources/r" --custom-package "$pkg" --extra-packages "$pkgs" \
  -F "$out/resources.ap_"
