#!/usr/bin/env bash
# Android steps Maven has no plugin for here, run in generate-sources (see pom.xml):
#  1. unpack the AARs that maven-dependency-plugin copied, their classes into the class output;
#  2. aapt2 compile + link of the AARs' res and src/main/res into R.java (app and every AAR package)
#     and the resource APK, with R.id pinned to ViewIds.java and the numeric drawable ids pinned;
#  3. gather src/main/java and stubs/lib, less build/excluded.txt, into one source root;
#  4. write Robolectric's test_config.properties.
set -euo pipefail
BUILD=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/aars" "$BUILD/res-compiled" "$BUILD/classes" "$BUILD/generated-sources/r"

# 1. AARs
pkgs=()
libzips=()
for aar in "$BUILD"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$BUILD/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    stamp="$BUILD/classes/.aar-$name-$(basename "$jar").done"
    [ -f "$stamp" ] || { unzip -qq -o "$jar" -d "$BUILD/classes" -x 'META-INF/*' 2>/dev/null || true; touch "$stamp"; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip="$BUILD/res-compiled/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    libzips+=(-R "$zip")
    pkgs+=("$pkg")
  fi
done

# 2. resources
ids="$BUILD/stable-ids.txt"
sed -n 's/^ *public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' \
  "$ROOT/src/main/java/in/co/ralsarix/ViewIds.java" |
  while read -r n v; do printf 'in.co.ralsarix:id/%s = 0x%08x\n' "$n" "$v"; done > "$ids"
cat >> "$ids" <<'EOF'
in.co.ralsarix:drawable/round_corner_button_selected = 0x7f080160
in.co.ralsarix:drawable/ic_phone_book = 0x7f08018f
in.co.ralsarix:drawable/ic_sms_setting = 0x7f0801e5
EOF
# relinked and R recompiled only when the app's resources, manifest or ids change
sum=$(cd "$ROOT" && find src/main/res src/main/AndroidManifest.xml src/main/java/in/co/ralsarix/ViewIds.java \
  -type f -print0 | sort -z | xargs -0 sha1sum | sha1sum | cut -d' ' -f1)
if [ "$(cat "$BUILD/res.sum" 2>/dev/null)" != "$sum" ] || [ ! -f "$BUILD/classes/in/co/ralsarix/R.class" ]; then
  # javac copies R constants into the classes that read them: recompile them all
  rm -rf "$BUILD/kotlin-classes" "$BUILD/classes/in/co/ralsarix" "$BUILD/classes/kotlinx/android"
  rm -f "$BUILD/res-compiled/app.zip"
  aapt2 compile --dir "$ROOT/src/main/res" -o "$BUILD/res-compiled/app.zip"
  rm -rf "$BUILD/generated-sources/r"; mkdir -p "$BUILD/generated-sources/r"
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt2 link -o "$BUILD/app.ap_" -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" \
    --auto-add-overlay --warn-manifest-validation "${libzips[@]}" "$BUILD/res-compiled/app.zip" \
    --java "$BUILD/generated-sources/r" --extra-packages "$extra" --stable-ids "$ids" \
    -A "$ROOT/src/main/assets"
  find "$BUILD/generated-sources/r" -name R.java > "$BUILD/r-files.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$BUILD/classes" @"$BUILD/r-files.txt"
  echo "$sum" > "$BUILD/res.sum"
fi

# 3. sources
src="$BUILD/app-src"
rm -rf "$src"; mkdir -p "$src"
excluded="$ROOT/build/excluded.txt"
# RALSARIX_INCLUDE may name a file of paths or path prefixes built despite that list (work in progress);
# RALSARIX_EXCLUDE a file of more paths to leave out
for base in "$ROOT/src/main/java" "$ROOT/stubs/lib"; do
  [ -d "$base" ] || continue
  (cd "$base" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | sort |
    grep -vxF -f <(grep -v '^#' "$excluded" | sed '/^$/d' | grep -vF -f <(cat "${RALSARIX_INCLUDE:-/dev/null}" 2>/dev/null; echo '//none//'); cat "${RALSARIX_EXCLUDE:-/dev/null}" 2>/dev/null; echo '//none//') |
    while read -r f; do mkdir -p "$src/$(dirname "$f")"; ln -s "$base/$f" "$src/$f"; done
done

# 4. Robolectric
mkdir -p "$BUILD/test-config/com/android/tools"
cat > "$BUILD/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$BUILD/app.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=in.co.ralsarix
EOF
