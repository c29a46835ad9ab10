#!/usr/bin/env bash
# Build step (called by pom.xml, phase process-classes): runs arouter-compiler over the compiled
# @Route classes, Kotlin and Java alike, and compiles the route tables it writes into the classes
# folder. arouter-compiler 1.5.2 looks up android.support.v4.app.Fragment, which an AndroidX build
# lacks (a Jetifier build rewrites that name to androidx.fragment.app.Fragment): for this step only,
# two shadow classes stand in, the first and the AndroidX Fragment as its subclass.
set -euo pipefail
out=$(realpath -m "$1"); cp=$2
classes=$out/classes; work=$out/arouter; gen=$out/generated-sources/arouter
rm -rf "$work" "$gen"; mkdir -p "$work/shadow-src/android/support/v4/app" "$work/shadow-src/androidx/fragment/app" "$work/shadow" "$gen"
echo 'package android.support.v4.app; public class Fragment {}' > "$work/shadow-src/android/support/v4/app/Fragment.java"
echo 'package androidx.fragment.app; public class Fragment extends android.support.v4.app.Fragment {}' > "$work/shadow-src/androidx/fragment/app/Fragment.java"
javac -nowarn -d "$work/shadow" "$work"/shadow-src/android/support/v4/app/Fragment.java "$work"/shadow-src/androidx/fragment/app/Fragment.java
# the app's classes that carry @Route (the libraries' own tables ship with them)
names=$(cd "$classes" && grep -rl --include='*.class' 'com/alibaba/android/arouter/facade/annotation/Route' . |
  grep -v '^./com/alibaba/android/arouter/' | sed 's#^\./##; s#\.class$##; s#/#.#g' | sort || true)
[ -n "$names" ] || exit 0
javac -nowarn -proc:only -implicit:none -AAROUTER_MODULE_NAME=app \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor,com.alibaba.android.arouter.compiler.processor.AutowiredProcessor,com.alibaba.android.arouter.compiler.processor.InterceptorProcessor \
  -processorpath "$cp" -cp "$work/shadow:$classes:$cp" -s "$gen" -d "$work" $names
javac -nowarn -proc:none -d "$classes" -cp "$classes:$cp" $(find "$gen" -name '*.java')
