set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes
S=""; P=""
for f in $T/aar/*.aar $T/aar-test/*.aar; do d=${f%.aar}; mkdir -p $d; (cd $d && unzip -qo $OLDPWD/$f); done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  case $d in *support-compat*) P="$P:android.support.compat"; continue;; esac
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
for d in $T/aar-test/*/; do
  [ -f $d/classes.jar ] && (cd $T/test-classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "${P#:}" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.calvirio.boundtick\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
