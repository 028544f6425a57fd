#!/bin/sh
# Packs the app's resources with the AARs' as overlays, and writes the libraries' R classes.
# The app's own R.java that aapt writes is removed: the hand-written one is the app's R.
set -e
out=target/generated-sources/aapt
mkdir -p $out
res=""
for d in $(find target/aar/x -maxdepth 6 -type d -name res | sort); do res="$res -S $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $out \
  --extra-packages android.support.compat:android.support.mediacompat:android.support.coordinatorlayout:com.soundcloud.android.crop \
  -F target/student.ap_
rm -f $out/com/ixbevan/student/R.java
