#!/usr/bin/env bash
# Build step (pom.xml, phase generate-sources, after tools/link-resources.sh): ARouter 1.5.2's
# runtime still names the support library (android.support.v4.app.ActivityCompat, Fragment), so, as
# an Android build with Jetifier does, its classes (which link-resources.sh has put in the classes
# folder) are rewritten to their AndroidX names. Needs the jars pom.xml copies into
# <buildDir>/jetifier-lib.
set -euo pipefail
top=$(cd "$(dirname "$0")/../.." && pwd)
out=$(realpath -m "${1:-$top/target}")
lib=$out/jetifier-lib; work=$out/jetify
mkdir -p "$work"

api=$(ls "$out"/aars/arouter-api-*.aar | head -1)
if [ ! -f "$work/arouter-api.aar" ] || [ "$api" -nt "$work/arouter-api.aar" ]; then
  java -cp "$lib/*" "$top/tools/jetify/Jetify.java" "$api" "$work/arouter-api.aar"
  rm -rf "$work/api"; mkdir -p "$work/api"
  unzip -qo "$work/arouter-api.aar" classes.jar -d "$work/api"
fi
unzip -qo "$work/api/classes.jar" -d "$out/classes" -x 'META-INF/*'
