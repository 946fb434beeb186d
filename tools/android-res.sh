#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path, patches their resources for Debian's aapt (v1),
# makes R and the resource apk with aapt, and writes Robolectric's test_config.properties.
# Usage: android-res.sh <project dir> <app package>
set -euo pipefail
cd "$1"
APP_PKG=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=target/generated-sources/r
rm -rf target/aar "$GEN"; mkdir -p target/aar target/classes "$GEN"
for f in target/aars/*.aar; do
  n=$(basename "$f" .aar); d=target/aar/$n; mkdir -p "$d"
  unzip -qqo "$f" -d "$d" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d target/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
      module-info.class 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
done
rm -rf target/aars
# aapt v1 does not know aapt2-era forms: <id name=".."/>, format= on android: attrs, forward @id/ refs.
find target/aar -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find target/aar -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
RES=(-S src/main/res); PKGS=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p:$d/R.txt")
  fi
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK -J $GEN -F target/resources.ap_ 2>&1 | grep -v -e 'nothing matches overlay file' -e '^Invalid ID' || true
[ -f target/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
APP_R=$GEN/${APP_PKG//.//}/R.java
[ -f "$APP_R" ] || { echo "aapt made no R" >&2; exit 1; }
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' "$APP_R"
# Each library's R: empty nested classes inheriting the app R's fields.
for e in "${PKGS[@]}"; do
  p=${e%%:*}; txt=${e#*:}; dir=$GEN/${p//.//}; mkdir -p "$dir"
  [ -f "$dir/R.java" ] && continue
  { echo "package $p;"; echo "public final class R {"
    for t in $(awk '{print $2}' "$txt" | sort -u); do
      grep -q "public static class $t {" "$APP_R" && echo "  public static final class $t extends $APP_PKG.R.$t {}"
    done; echo "}"; } > "$dir/R.java"
done
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$APP_PKG
PROPS
