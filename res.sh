#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aar: their classes go to target/classes,
# their resources join the app's in one aapt run, which writes R.java for the app and each library package.
set -eu
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r
S=() P=()
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
P+=(com.netease.nim.uikit); extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
# aapt also writes Manifest.java for the declared permissions; the committed com.lv.lvxun.Manifest holds them.
rm -f $t/generated-sources/r/com/lv/lvxun/Manifest.java
