#!/usr/bin/env bash
# Android build steps Maven has no plugin for, run at generate-sources (see README):
#  1. the sources that join the build: src/main/java less tools/sources-out.txt, linked into target/generated-sources/main
#  2. every resolved AAR unpacked (the android.support ones jetified, aapt2-only resource syntax rewritten),
#     its classes.jar and libs/*.jar extracted into target/classes
#  3. one aapt run over src/main/res and every AAR's res/: R.java for the app, its module packages and the AARs,
#     and target/resources.ap_ for Robolectric
#  4. kotlinx.android.synthetic stand-ins made from the layouts
#  5. com/android/tools/test_config.properties for Robolectric
# Usage: android-res.sh APP_PACKAGE EXTRA_PACKAGES(colon separated)
set -euo pipefail
app_package=$1
extra_packages=$2
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
cd "$base"

# 1. sources
main=$target/generated-sources/main
rm -rf "$main"
mkdir -p "$main"
patterns=()
# ALL_SOURCES=1 takes every file, to list what still fails to compile
if [ -f tools/sources-out.txt ] && [ "${ALL_SOURCES:-}" != 1 ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}
    line=$(echo "$line" | xargs)
    [ -z "$line" ] || patterns+=("$line")
  done < tools/sources-out.txt
fi
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/sources-all.txt"
while IFS= read -r file; do
  out=0
  for p in "${patterns[@]+"${patterns[@]}"}"; do
    case "$file" in $p|$p/*) out=1; break ;; esac
  done
  if [ "$out" = 0 ]; then
    mkdir -p "$main/$(dirname "$file")"
    ln -s "$base/src/main/java/$file" "$main/$file"
  fi
done < "$target/sources-all.txt"

# 2. AARs
aardir=$target/aar
mkdir -p "$aardir" "$target/classes"
tr ':' '\n' < "$aardir/aars.txt" | grep -v '^$' > "$aardir/aars.lst" || true
jetify_re='(refresh-[a-z-]*|arouter-api|swipelayout/library)'
if ! cmp -s "$aardir/aars.lst" "$aardir/done.lst"; then
  rm -rf "$aardir"/[0-9]*-*
  if [ -f "$aardir/extracted.txt" ]; then
    (cd "$target/classes" && xargs -r rm -f < "$aardir/extracted.txt")
  fi
  : > "$aardir/extracted.txt"
  jetifier_cp=$(ls "$target"/jetifier/*.jar | tr '\n' ':')
  n=0
  while IFS= read -r aar; do
    n=$((n + 1))
    name=$(basename "$aar" .aar)
    dir=$aardir/$(printf '%03d' $n)-$name
    mkdir -p "$dir"
    src=$aar
    if [[ "$aar" =~ $jetify_re ]]; then
      java -cp "$jetifier_cp" "$base/tools/Jetify.java" "$aar" "$aardir/$name-jetified.aar"
      src=$aardir/$name-jetified.aar
    fi
    (cd "$dir" && jar xf "$src")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      (cd "$target/classes" && jar xf "$jar" && jar tf "$jar" | grep -v '/$' >> "$aardir/extracted.txt")
    done
    rm -rf "$target/classes/META-INF"/*.kotlin_module.tmp
    # aapt 10 reads no aapt2-only syntax
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    fi
  done < "$aardir/aars.lst"
  cp "$aardir/aars.lst" "$aardir/done.lst"
fi

# 3. aapt
gen=$target/generated-sources/android
rm -rf "$gen"
mkdir -p "$gen"
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
packages=$extra_packages
for dir in "$aardir"/[0-9]*-*; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" "${asset_args[@]+"${asset_args[@]}"}" \
  --custom-package "$app_package" --extra-packages "$packages" \
  -J "$gen" -F "$target/resources.ap_"

# 4. synthetics
rm -rf "$target/generated-sources/synthetics"
mkdir -p "$target/generated-sources/synthetics"
java "$base/tools/KotlinSynthetics.java" src/main/res/layout "$target/generated-sources/synthetics" "$app_package" "$main"

# 5. Robolectric
cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
