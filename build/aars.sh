#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied: each one into its own folder (aapt reads
# their res/), their classes.jar and libs/*.jar into target/classes, or into target/test-classes
# for the AARs that only the tests use.
set -e
cd target/aar
for scope in main test; do
  [ -d $scope ] || continue
  for f in $(cd $scope && find . -name '*.aar'); do
    d=x/${f%.aar}
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -oq "$scope/$f" -d "$d"
      if [ $scope = main ]; then out=../classes; else out=../test-classes; fi
      mkdir -p $out
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        # exit code 11: nothing to extract (support-v4's classes.jar is empty)
        if [ -f "$j" ]; then unzip -oq "$j" -d $out -x 'META-INF/*' || [ $? = 11 ]; fi
      done
    fi
  done
done
