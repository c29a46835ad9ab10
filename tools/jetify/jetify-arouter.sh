#!/usr/bin/env bash
# Build step (pom.xml, phase generate-sources, after tools/link-resources.sh): ARouter 1.5.2 still
# names the support library's android.support.v4.app.Fragment, so, as an Android build with
# Jetifier does, its runtime (arouter-api, whose classes link-resources.sh has put in the classes
# folder) and its annotation processor (arouter-compiler, installed in the local Maven repository
# as version 1.5.2-jetified for kapt) are rewritten to androidx.fragment.app.Fragment.
# Needs the jars that pom.xml copies into <buildDir>/jetifier-lib.
set -euo pipefail
top=$(cd "$(dirname "$0")/../.." && pwd)
out=$(realpath -m "${1:-$top/target}")
lib=$out/jetifier-lib; work=$out/jetify
mkdir -p "$work"
jetify() { java -cp "$lib/*" "$top/tools/jetify/Jetify.java" "$1" "$2"; }

api=$(ls "$out"/aars/arouter-api-*.aar | head -1)
if [ ! -f "$work/api.done" ] || [ "$api" -nt "$work/api.done" ]; then
  jetify "$api" "$work/arouter-api.aar"
  rm -rf "$work/api"; mkdir -p "$work/api"
  unzip -qo "$work/arouter-api.aar" classes.jar -d "$work/api"
  unzip -qo "$work/api/classes.jar" -d "$out/classes" -x 'META-INF/*'
  touch "$work/api.done"
fi

compiler=$lib/arouter-compiler-1.5.2.jar
if [ ! -f "$work/arouter-compiler-1.5.2-jetified.jar" ]; then
  jetify "$compiler" "$work/arouter-compiler-1.5.2-jetified.jar"
fi
# The processor's own POM (its dependencies), under the jetified version
sed '0,/<version>1.5.2<\/version>/s//<version>1.5.2-jetified<\/version>/' "$lib/arouter-compiler-1.5.2.pom" \
  > "$work/arouter-compiler.pom"
