#!/usr/bin/env bash
# Android step of the Maven build (maven-antrun-plugin, phase generate-sources).
#  1. unpack each AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. put its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. aapt: merge src/main/res with every AAR's res/, write R.java for the manifest package,
#     the extra app packages and each AAR's own package, link target/resources.apk
#  4. write com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
# Steps 1 and 3 are skipped when no input changed. Usage: aapt.sh BASEDIR BUILDDIR EXTRA_PACKAGES
set -euo pipefail
base=$1; build=$2; extra=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: run .ci/run" >&2; exit 1; }; done
[ -f "$framework" ] || { echo "$framework missing: run .ci/run" >&2; exit 1; }
pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }

sig=$({ echo "$extra $framework"; cat "$0"; find "$manifest" "$base/src/main/res" "$base/src/main/assets" \
        "$build/aar-files" -printf '%p %s %T@\n' 2>/dev/null || true; } | sort | md5sum | cut -d' ' -f1)
fresh=
if [ "$(cat "$build/aapt/sig" 2>/dev/null)" = "$sig" ] && [ -f "$build/resources.apk" ] && [ -d "$build/aars" ] \
   && [ -d "$build/generated-sources/aapt" ]; then fresh=1; fi

res=(-S "$base/src/main/res")     # leftmost -S wins: the app's res overrides library res
assets=$build/aapt/assets          # aapt takes one -A: app + AAR assets merged here
[ -n "$fresh" ] || { rm -rf "$build/aars" "$assets"; mkdir -p "$assets"; }
pkgs=$extra
for scope in main test; do
  [ -d "$build/aar-files/$scope" ] || continue
  [ $scope = main ] && classes=$build/classes || classes=$build/test-classes
  mkdir -p "$classes"
  while IFS= read -r aar; do
    d=$build/aars/$scope/${aar#"$build/aar-files/$scope/"}; d=${d%.aar}
    [ -n "$fresh" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$classes"
    done
    [ $scope = main ] || continue                     # test AARs: classes only
    has_res=
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); has_res=1; fi
    if [ -z "$fresh" ] && [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi
    p=$(pkg_of "$d/AndroidManifest.xml")
    if [ -n "$p" ] && { [ -s "$d/R.txt" ] || [ -n "$has_res" ]; }; then pkgs="$pkgs:$p"; fi
  done < <(find "$build/aar-files/$scope" -name '*.aar' | sort)
done
pkgs=$(echo "${pkgs#:}" | tr ':' '\n' | awk 'NF && !seen[$0]++' | paste -sd: -)

if [ -z "$fresh" ]; then
  [ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
  tmp=$build/aapt/r; rm -rf "$tmp"; mkdir -p "$tmp"
  aapt package -f -m --auto-add-overlay \
    -M "$manifest" -I "$framework" "${res[@]}" -A "$assets" \
    -J "$tmp" --extra-packages "$pkgs" -F "$build/resources.apk"
  # copy only changed R.java files, so an unchanged R does not recompile the module
  gen=$build/generated-sources/aapt
  mkdir -p "$gen"
  (cd "$tmp" && find . -name '*.java') | while IFS= read -r f; do
    cmp -s "$tmp/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; }
  done
  (cd "$gen" && find . -name '*.java') | while IFS= read -r f; do [ -f "$tmp/$f" ] || rm -f "$gen/$f"; done
  echo "$sig" > "$build/aapt/sig"
  echo "aapt: $(( ${#res[@]} / 2 )) res dirs; R packages: $pkgs"
fi

# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$build/resources.apk
android_custom_package=$(pkg_of "$manifest")
EOF
